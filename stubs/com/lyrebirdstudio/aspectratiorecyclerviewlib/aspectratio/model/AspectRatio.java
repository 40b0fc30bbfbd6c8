// Stand-in for Croppy's aspect-ratio list (com.lyrebirdstudio.aspectratiorecyclerviewlib): the crop ratios a request may leave out.
package com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model;

public enum AspectRatio {
    ASPECT_FREE, ASPECT_INS_1_1, ASPECT_4_3, ASPECT_3_4, ASPECT_16_9, ASPECT_9_16
}
