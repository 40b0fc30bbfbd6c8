// Stand-in for GPUImage's one-value colour filters under the editor's name: mode 0 hue (radians), 1 opacity, 2 saturation.
package coloreffects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

public class AdjustEffect extends EffectConfig {
    private static final String[] SHADERS = {GPUImageHueFilter.HUE_FRAGMENT_SHADER,
            GPUImageOpacityFilter.OPACITY_FRAGMENT_SHADER, GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER};
    private static final String[] UNIFORMS = {"hueAdjust", "opacity", "saturation"};
    private final int mode;
    /** Degrees for the hue, else the uniform's value. */
    public float value;
    public int valueLocation;

    public AdjustEffect(int mode) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, SHADERS[mode]);
        this.mode = mode;
        // A new hue effect starts at 0 degrees in this stub, whereas GPUImage's no-argument
        // GPUImageHueFilter starts at 90 degrees.
        value = mode == 0 ? 0f : 1f;
    }

    @Override
    public void onInit() {
        super.onInit();
        valueLocation = uniform(UNIFORMS[mode]);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(mode == 0 ? value % 360.0f * (float) Math.PI / 180.0f : value, valueLocation);
    }
}
