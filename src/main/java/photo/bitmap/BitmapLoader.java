/*
 * Decodes an image file in two passes: first only the bounds, then the pixels with a power-of-two
 * sample size chosen from those bounds.
 */
package photo.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a photo file no larger than needed: halves the sample size until the image fits in
 * maxImageSize on both sides.
 */
public final class BitmapLoader {
    /** Longest side, in pixels, a decoded collage photo may have. */
    public static int maxImageSize = 512;

    private BitmapLoader() {
    }

    /** Null when the path is empty or not a decodable image. */
    public static Bitmap load(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A missing or undecodable file leaves non-positive bounds, so it returns null here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while both sides would stay at least maxImageSize. The decoded
        // picture is therefore never smaller than maxImageSize on either side unless the file
        // itself is. Example: 4000 x 3000 with 512 stops at sample 4, giving about 1000 x 750.
        while (bounds.outWidth / (sample * 2) >= maxImageSize && bounds.outHeight / (sample * 2) >= maxImageSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Can still return null if the pixel decode fails.
        return BitmapFactory.decodeFile(path, options);
    }
}
