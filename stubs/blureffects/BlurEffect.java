// Stand-in for GPUImage's GPUImageGaussianBlurFilter under the editor's name.
package blureffects;

import effectcore.EffectGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class BlurEffect extends EffectGroup {
    public float blurSize = 1f;

    public BlurEffect() {
        super(new GPUImageGaussianBlurFilter());
    }
}
