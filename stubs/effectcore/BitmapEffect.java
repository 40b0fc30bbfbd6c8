// Stand-in for GPUImage's GPUImageTwoInputFilter under the editor's name: blends the image with a second bitmap.
package effectcore;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class BitmapEffect extends EffectConfig {
    public boolean bitmapEnabled;

    protected BitmapEffect(GPUImageTwoInputFilter inner) {
        super(inner);
    }

    public void setBitmap(Bitmap bitmap) {
        ((GPUImageTwoInputFilter) inner).setBitmap(bitmap);
    }
}
