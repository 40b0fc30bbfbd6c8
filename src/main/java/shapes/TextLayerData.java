/*
 * Adds a text string and a font name to FilterItem.
 */
package shapes;

public final class TextLayerData extends FilterItem {

    public String text;

    public String fontName;
}
