package photo.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Class ImageUtils.
 */
public final class ImageUtils {

    /**
     * Finds the first and last columns and rows holding any pixel not equal to Color.TRANSPARENT
     * and returns that sub-rectangle. For example, a 10x10 bitmap with visible pixels only in
     * columns 3–6 and rows 2–4 gives createBitmap(bitmap, 3, 2, 4, 3). A fully transparent bitmap
     * yields a 1x1 crop at the origin.
     */
    public static Bitmap cropTransparentBorders(Bitmap bitmap) {
        int x1, x2, y1, y2, i, j;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scan stops at the first column with a visible pixel. If none has one, x1 ends equal
        // to width.
        for (x1 = 0; x1 < width; x1++) {
            boolean completeTransparent = true;
            for (i = 0; i < bitmap.getHeight(); i++) {
                if (bitmap.getPixel(x1, i) != Color.TRANSPARENT) {
                    completeTransparent = false;
                    break;
                }
            }
            if (!completeTransparent) break;
        }
        // no visible column: start from the left edge
        if (x1 == width) x1 = 0;
        // This turns the count into the last column index, so the right-to-left scan starts at
        // width-1.
        width--;
        // The scan stops at x1 at the latest, so x2 >= x1 and the crop width x2-x1+1 is at least
        // 1. The row scans below keep the same rule for y2.
        for (x2 = width; x2 > x1; x2--) {
            boolean completeTransparent = true;
            for (i = 0; i < bitmap.getHeight(); i++) {
                if (bitmap.getPixel(x2, i) != Color.TRANSPARENT) {
                    completeTransparent = false;
                    break;
                }
            }
            if (!completeTransparent) break;
        }
        for (y1 = 0; y1 < height; y1++) {
            boolean completeTransparent = true;
            for (j = 0; j < bitmap.getWidth(); j++) {
                if (bitmap.getPixel(j, y1) != Color.TRANSPARENT) {
                    completeTransparent = false;
                    break;
                }
            }
            if (!completeTransparent) break;
        }
        // no visible row: start from the top edge
        if (y1 == height) y1 = 0;
        height--;
        for (y2 = height; y2 > y1; y2--) {
            boolean completeTransparent = true;
            for (j = 0; j < bitmap.getWidth(); j++) {
                if (bitmap.getPixel(j, y2) != Color.TRANSPARENT) {
                    completeTransparent = false;
                    break;
                }
            }
            if (!completeTransparent) break;
        }
        // Every coordinate lies inside the source, so the sub-bitmap request stays within bounds.
        return Bitmap.createBitmap(bitmap, x1, y1, x2 - x1 + 1, y2 - y1 + 1);
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of bmp, not of mask. Parts moved outside that area
     * by transform are clipped.
     */
    public static Bitmap applyMask(Bitmap bmp, Bitmap mask, Matrix transform) {
        Canvas canvas = new Canvas();
        Bitmap bmpMask = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bmpMask);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // bmp is drawn first through the matrix, so the mask is applied to the transformed image.
        canvas.drawBitmap(bmp, transform, paint);
        // With DST_IN, each drawn pixel keeps its colour scaled by the mask's alpha at that spot.
        // Pixels the mask doesn't cover or leaves transparent become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return bmpMask;
    }

    /**
     * Decodes synchronously on the calling thread. filePath must be non-null, because startsWith
     * is called on it first.
     */
    public static Bitmap loadBitmap(Context context, String filePath) {
        if (filePath.startsWith("drawable://")) {
            try {
                int resourceId = Integer.parseInt(filePath.substring("drawable://".length()));
                return BitmapFactory.decodeResource(context.getResources(), resourceId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (filePath.startsWith("assets://")) {
            String assetsName = filePath.substring("assets://".length());
            // try-with-resources closes the asset stream whether or not decoding succeeds.
            try (InputStream in = context.getAssets().open(assetsName)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // decodeFile yields null when the file can't be decoded.
            return BitmapFactory.decodeFile(filePath);
        }
    }

    /**
     * Display image with glide
     */
    public static void displayImage(Context context, String filePath, ImageView imageView) {
        // Concatenating with "" logs a null path as "null" instead of throwing.
        Log.i("imageGlide", filePath + "");
        // Null paths and paths of one character or fewer are skipped, leaving the ImageView as it
        // was.
        if (filePath != null && filePath.length() > 1) {
            if (filePath.startsWith("http://") || filePath.startsWith("https://"))
                Glide.with(context).load(filePath).centerCrop().into(imageView);
            else if (filePath.startsWith("drawable://")) {
                try {
                    int resourceId = Integer.parseInt(filePath.substring("drawable://".length()));
                    Glide.with(context).load(resourceId).centerCrop().into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (filePath.startsWith("assets://")) {
                String assetsName = filePath.substring("assets://".length());
                Glide.with(context).load(Uri.parse("file:///android_asset/" + assetsName)).centerCrop().into(imageView);
            } else {
                Glide.with(context).load(new File(filePath)).centerCrop().into(imageView);
            }
        }
    }

    /**
     * Center bitmap in a ratio.
     *
     * @param originalBitmap the input image
     * @param ratio          the width/height ratio
     * @return the processed image
     */
    public static Bitmap centerCropToRatio(Bitmap originalBitmap, float ratio) throws OutOfMemoryError {
        try {
            int widthIn = originalBitmap.getWidth();
            int heightIn = originalBitmap.getHeight();
            int widthOut = widthIn;
            // ratio is width/height, so the target height for the full source width is
            // widthIn/ratio. For example, 400x300 with ratio 1 gives heightOut 400 and yOffset 50:
            // a 400x400 result with the source centred between 50-pixel bands.
            int heightOut = (int) ((float) widthIn / ratio);

            // Compute destination rect size
            // -----------------------------
            int xOffset = 0;
            int yOffset = (heightOut - heightIn) / 2;
            // A negative offset means the source is too tall for its width at this ratio. The
            // height is kept and the width widened instead. For example, 300x400 with ratio 1
            // gives widthOut 400 and xOffset 50.
            if (yOffset < 0) {
                heightOut = heightIn;
                widthOut = (int) ((float) heightIn * ratio);
                xOffset = Math.max((widthOut - widthIn) / 2, 0);
                yOffset = 0;
            }

            // Create destination bitmap
            // -------------------------

            Bitmap outputBitmap = Bitmap.createBitmap(widthOut, heightOut, Bitmap.Config.ARGB_8888);

            // Draw source bitmap into destination one
            // ---------------------------------------

            Canvas canvas = new Canvas(outputBitmap);
            // Drawing fully transparent ARGB makes the margins outside the source transparent.
            canvas.drawARGB(0x00, 0, 0, 0);
            canvas.drawBitmap(originalBitmap, xOffset, yOffset, new Paint());

            return outputBitmap;
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }
}
