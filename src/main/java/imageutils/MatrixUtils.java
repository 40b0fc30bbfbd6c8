/*
 * Static helpers: createMatrixToFit builds a centre-crop matrix for placing an image in a cell,
 * and computeRatio gives the factor that scales an on-screen collage to the saved size.
 * OUTPUT_SIZE and folderPath are shared constants, and folderPath is computed once when the class
 * loads.
 */
package imageutils;

import android.graphics.Matrix;
import android.os.Environment;

/**
 * Matrix maths for collage cells, and where the pictures go.
 */
public final class MatrixUtils {
    /** Long side, in pixels, of a saved collage. */
    public static final float OUTPUT_SIZE = 1080f;
    /** Folder the app keeps its pictures in. */
    public static final String folderPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).toString() + "/PhotoCollage";

    private MatrixUtils() {
    }

    /**
     * Scales an image of imageWidth x imageHeight so it covers a viewWidth x viewHeight box
     * (the larger of the two ratios) and centres it, cropping what overflows.
     */
    public static Matrix createMatrixToFit(float viewWidth, float viewHeight, int imageWidth, int imageHeight) {
        Matrix matrix = new Matrix();
        // A non-positive image size returns the identity matrix instead of dividing by zero.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return matrix;
        }
        // Example: a 300 x 200 cell and a 600 x 300 image give max(0.5, 0.667) = 0.667. The image
        // becomes 400 x 200 and shifts by (-50, 0), so 50 pixels are cut from each side.
        float scale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f);
        return matrix;
    }

    /**
     * Output scale for a collage shown at width x height: the factor that brings its long side
     * to OUTPUT_SIZE pixels (1 for an empty box).
     */
    public static float computeRatio(int width, int height) {
        int longSide = Math.max(width, height);
        if (longSide < 1) {
            return 1f;
        }
        // Example: a 720 x 540 collage gives 1080 / 720 = 1.5.
        return OUTPUT_SIZE / longSide;
    }
}
