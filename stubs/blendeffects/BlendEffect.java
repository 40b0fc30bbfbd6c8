// Stand-in for GPUImage's two-input blend filters under the editor's name: mode 0 darken, 1 screen, 2 overlay, 3 lighten, 4 colour lookup table.
package blendeffects;

import effectcore.BitmapEffect;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class BlendEffect extends BitmapEffect {
    public BlendEffect(int mode) {
        super(mode == 0 ? new GPUImageDarkenBlendFilter() : mode == 1 ? new GPUImageScreenBlendFilter()
                : mode == 2 ? new GPUImageOverlayBlendFilter() : mode == 3 ? new GPUImageLightenBlendFilter()
                : (GPUImageTwoInputFilter) new GPUImageLookupFilter());
    }
}
