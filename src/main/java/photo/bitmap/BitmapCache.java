/*
 * Lazily created singleton that holds one shared map from path to bitmap.
 */
package photo.bitmap;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from an image or mask path to its decoded bitmap.
 */
public final class BitmapCache {
    private static BitmapCache instance;
    /**
     * A plain HashMap: only getInstance is synchronized, and entries stay until a caller removes
     * them.
     */
    public final Map<String, Bitmap> bitmaps = new HashMap<>();

    private BitmapCache() {
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
}
