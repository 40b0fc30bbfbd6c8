/*
 * Plain holder used by ElementLayerView and subclassed by TextElement; its fields are public and
 * mutable.
 */
package elements;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

/**
 * An item on the sticker layer above a collage: the image it came from, the bitmap it draws and
 * where it is placed.
 */
public class CollageElement {
    public Uri uri;
    public Bitmap bitmap;
    /**
     * Starts as the identity and maps bitmap pixels into layer coordinates; because it is final,
     * it is changed in place and never replaced.
     */
    public final Matrix matrix = new Matrix();

    public CollageElement() {
    }

    public CollageElement(Uri uri, Bitmap bitmap) {
        this.uri = uri;
        this.bitmap = bitmap;
    }
}
