/*
 * Plain mutable holder; selected starts as false.
 */
package model;

/**
 * One grid entry (sticker, background or photo): its path and whether the user has picked it.
 */
public class ImageItem {
    public String path;
    public boolean selected;

    public ImageItem() {
    }
}
