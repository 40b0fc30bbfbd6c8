/*
 * Plain mutable holder of two paths, which its only constructor sets together.
 */
package shapes;

/**
 * One image of a downloaded package: the picture and its thumbnail, relative to the package
 * folder.
 */
public class ImageAsset {
    public String path;
    public String previewPath;

    public ImageAsset(String path, String previewPath) {
        this.path = path;
        this.previewPath = previewPath;
    }
}
