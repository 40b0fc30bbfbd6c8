/*
 * Mutable holder; photoItems starts as an empty list, so it is never null after construction.
 */
package model;

import java.util.ArrayList;

import photo.editor.PhotoItem;

/**
 * A collage layout: the frame image drawn over a template (null for plain frame grids) and one
 * PhotoItem per cell.
 */
public class TemplateItem {
    public String imagePath;
    public ArrayList<PhotoItem> photoItems = new ArrayList<>();

    public TemplateItem() {
    }
}
