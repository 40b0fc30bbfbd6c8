/*
 * Immutable pair of a display name and a font asset path.
 */
package fonts;

/**
 * A font offered in the text screen: the name shown and its asset path (null for the default
 * font).
 */
public class FontEntry {
    public final String name;
    public final String path;

    public FontEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
