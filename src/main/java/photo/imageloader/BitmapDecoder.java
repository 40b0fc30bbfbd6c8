/*
 * Decodes the image behind a Uri into a smaller Bitmap. It resolves the Uri to a file path and
 * reads only the image bounds first. It then decodes the pixels with a power-of-two sample size
 * that keeps both sides above 512.
 */
package photo.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public final class BitmapDecoder {

    public static Bitmap decodeScaled(Context context, Uri uri) throws OutOfMemoryError {
        Bitmap bitmap;
        // A null Uri returns null before any path lookup is tried.
        if (uri == null) return null;
        try {
            String path = FileUtils.getPathFromUri(context, uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int sampleSize = 1;
            // Each pass halves both sides while both halves stay above 512. For example, 3000x2000
            // halves once to 1500x1000; the next halves would be 750x500, and 500 is not above
            // 512, so sampleSize ends at 2.
            while (width / 2 > 512 && height / 2 > 512) {
                sampleSize *= 2;
                width = width / 2;
                height = height / 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            // Out-of-memory errors reach the caller, while any other failure returns null.
            throw e;
        }
    }
}
