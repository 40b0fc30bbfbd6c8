// Stand-in for the dauroi image processor's static filter call: draws a bitmap through a GPUImage filter off screen.
package dauroi.com.imageprocessing;

import android.graphics.Bitmap;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class a_2 {
    public static Bitmap a(Bitmap bitmap, EffectConfig filter) {
        GPUImageRenderer renderer = new GPUImageRenderer(filter);
        // The pixel buffer reads rows bottom-up, so the image is drawn flipped.
        renderer.setRotation(Rotation.NORMAL, false, true);
        PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        buffer.setRenderer(renderer);
        renderer.setImageBitmap(bitmap, false);
        Bitmap result = buffer.getBitmap();
        filter.destroy();
        renderer.deleteImage();
        buffer.destroy();
        return result;
    }
}
