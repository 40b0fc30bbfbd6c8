// Stand-in for GPUImage's GPUImageSketchFilter under the editor's name: grayscale, then the 3x3 sketch sampling.
package effects;

import java.util.Arrays;

import coloreffects.GrayscaleEffect;
import coloreffects.TexelOffsetEffect;
import effectcore.EffectConfig;
import effectcore.EffectGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

public class SamplingGroupEffect extends EffectGroup {
    public final TexelOffsetEffect sampling;

    public SamplingGroupEffect() {
        this(new TexelOffsetEffect(GPUImageSketchFilter.SKETCH_FRAGMENT_SHADER));
    }

    private SamplingGroupEffect(TexelOffsetEffect sampling) {
        super(Arrays.<EffectConfig>asList(new GrayscaleEffect(), sampling));
        this.sampling = sampling;
    }
}
