// Stand-in for the dauroi image-processing renderer state that gl/render's runnables update: texture, sizes, the GPUImage filter, and the quad that fits the image in the view.
package dauroi.com.imageprocessing;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GlFilter {
    public int texture = -1;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public GPUImageFilter program;
    /** Corner positions (x, y) of the image quad in normalised device coordinates. */
    public final float[] cube = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /** Scales the quad so the image keeps its aspect ratio inside the view. */
    public void initialize() {
        float sx = 1f, sy = 1f;
        if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float ratio = Math.min(viewWidth / (float) imageWidth, viewHeight / (float) imageHeight);
            sx = imageWidth * ratio / viewWidth;
            sy = imageHeight * ratio / viewHeight;
        }
        float[] base = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        for (int i = 0; i < base.length; i += 2) {
            cube[i] = base[i] * sx;
            cube[i + 1] = base[i + 1] * sy;
        }
    }
}
