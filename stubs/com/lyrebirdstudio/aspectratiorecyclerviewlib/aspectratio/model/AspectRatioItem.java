// Stand-in for Croppy's aspect-ratio list item (com.lyrebirdstudio.aspectratiorecyclerviewlib): one crop ratio offered in the list.
package com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model;

public class AspectRatioItem {
    private final AspectRatio aspectRatio;

    public AspectRatioItem(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
