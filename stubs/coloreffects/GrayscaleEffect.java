// Stand-in for GPUImage's GPUImageGrayscaleFilter under the editor's name.
package coloreffects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class GrayscaleEffect extends EffectConfig {
    public GrayscaleEffect() {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageGrayscaleFilter.GRAYSCALE_FRAGMENT_SHADER);
    }
}
