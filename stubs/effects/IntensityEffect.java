// Stand-in for GPUImage's GPUImageEmbossFilter under the editor's name.
package effects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

public class IntensityEffect extends EffectConfig {
    public IntensityEffect() {
        super(new GPUImageEmbossFilter());
    }

    public void setIntensity(float intensity) {
        ((GPUImageEmbossFilter) inner).setIntensity(intensity);
    }
}
