/*
 * Uploads a bitmap into a filter's texture on the GL thread, records the bitmap's size on the
 * filter, and then calls target.initialize().
 */
package gl.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import dauroi.com.imageprocessing.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public final class SetBitmapRunnable implements Runnable {

    public final GlFilter target;
    public final Bitmap source;
    /**
     * The only constructor sets this to false.
     */
    public final boolean recycleSource;

    public SetBitmapRunnable(GlFilter target, Bitmap source) {
        this.target = target;
        this.source = source;
        recycleSource = false;
    }

    @Override
    public final void run() {
        Bitmap padded = null;
        // Pad odd widths by one transparent column before uploading
        if (source.getWidth() % 2 == 1) {
            // A 5-pixel-wide source gives a 6-wide ARGB_8888 copy, with the source drawn at the
            // left edge and column 5 left transparent.
            padded = Bitmap.createBitmap(
                    source.getWidth() + 1,
                    source.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(padded);
            canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
            canvas.drawBitmap(source, 0F, 0F, null);
        }
        // The unpadded size is recorded, so a 5-wide source sets imageWidth to 5 even though the
        // uploaded texture is 6 wide.
        target.imageWidth = source.getWidth();
        target.imageHeight = source.getHeight();
        // Passes the filter's current texture id so that loadTexture can reuse that texture. The
        // id it returns replaces the old one.
        target.texture = OpenGlUtils.loadTexture(padded == null ? source : padded, target.texture, recycleSource);
        if (padded != null) {
            padded.recycle();
        }
        if (recycleSource && source != null && !source.isRecycled()) {
            source.recycle();
        }
        target.initialize();
    }
}
