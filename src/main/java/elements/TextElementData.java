/*
 * Plain mutable holder whose three fields are set together by the constructor.
 */
package elements;

/**
 * What a text element shows: the text, its font path and its colour.
 */
public class TextElementData {
    public String content;
    public String font;
    public int color;

    public TextElementData(String content, String font, int color) {
        this.content = content;
        this.font = font;
        this.color = color;
    }
}
