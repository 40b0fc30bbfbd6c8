// Stand-in for GPUImage's tint filters under the editor's name: mode 0 monochrome (params = tint colour), 1 sepia; amount is their intensity.
package coloreffects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

public class ModeAmountEffect extends EffectConfig {
    public int paramsLocation;

    public ModeAmountEffect(int mode) {
        super(mode == 0 ? new GPUImageMonochromeFilter() : new GPUImageSepiaToneFilter());
    }

    public void setAmount(float amount) {
        if (inner instanceof GPUImageMonochromeFilter) ((GPUImageMonochromeFilter) inner).setIntensity(amount);
        else ((GPUImageColorMatrixFilter) inner).setIntensity(amount);
    }

    @Override
    public void onInit() {
        super.onInit();
        paramsLocation = uniform("filterColor");
    }
}
