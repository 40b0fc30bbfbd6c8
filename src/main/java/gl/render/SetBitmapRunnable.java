package gl.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import dauroi.com.imageprocessing.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public final class SetBitmapRunnable implements Runnable {

    public final GlFilter target;
    public final Bitmap source;
    public final boolean recycleSource;

    public SetBitmapRunnable(GlFilter target, Bitmap source) {
        this.target = target;
        this.source = source;
        recycleSource = false;
    }

    @Override
    public final void run() {
        Bitmap override = null;
        Bitmap bitmap = source;
        // Pad odd widths by one transparent column before uploading
        if (bitmap.getWidth() % 2 == 1) {
            override = Bitmap.createBitmap(
                    bitmap.getWidth() + 1,
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(override);
            canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
            canvas.drawBitmap(bitmap, 0F, 0F, null);
        }
        final GlFilter target = this.target;
        // Sizes come from the unpadded source. A 301-pixel-wide bitmap uploads as 302 wide, but
        // imageWidth stays 301.
        target.imageWidth = bitmap.getWidth();
        target.imageHeight = bitmap.getHeight();
        // The current texture id is passed in and replaced by the id that the upload returns.
        target.texture = OpenGlUtils.loadTexture(override == null ? bitmap : override, target.texture, recycleSource);
        // The padded copy exists only for the upload and is recycled straight after it.
        if (override != null) {
            override.recycle();
        }
        if (recycleSource && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        target.initialize();
    }
}
