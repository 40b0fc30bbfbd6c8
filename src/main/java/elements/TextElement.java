/*
 * The textData field is typed Object even though the constructor takes a TextElementData, so
 * readers must cast it back.
 */
package elements;

import android.net.Uri;

/**
 * A sticker-layer element drawn from text; textData holds what it was drawn from. Its uri is
 * empty: no image file is behind it.
 */
public class TextElement extends CollageElement {
    public Object textData;

    public TextElement(TextElementData textData) {
        this.textData = textData;
        this.uri = Uri.EMPTY;
    }
}
