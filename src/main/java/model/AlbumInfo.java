/*
 * Mutable album holder; images starts empty and is filled by the caller.
 */
package model;

import java.util.ArrayList;

/**
 * A gallery album: its display name and the paths of its images.
 */
public class AlbumInfo {
    public String name;
    public ArrayList<String> images = new ArrayList<>();

    public AlbumInfo(String name) {
        this.name = name;
    }
}
