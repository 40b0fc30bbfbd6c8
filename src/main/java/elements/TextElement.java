package elements;

/**
 * A sticker-layer element drawn from text; textData holds what it was drawn from.
 */
public class TextElement extends CollageElement {
    public Object textData;

    public TextElement(TextElementData textData) {
        this.textData = textData;
    }
}
