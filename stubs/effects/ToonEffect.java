// Stand-in for GPUImage's GPUImageToonFilter under the editor's name.
package effects;

import coloreffects.TexelOffsetEffect;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class ToonEffect extends TexelOffsetEffect {
    public float threshold = 0.2f;
    public int thresholdLocation;
    public float quantizationLevels = 10f;
    public int quantizationLevelsLocation;

    public ToonEffect() {
        super(GPUImageToonFilter.TOON_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        thresholdLocation = uniform("threshold");
        quantizationLevelsLocation = uniform("quantizationLevels");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(threshold, thresholdLocation);
        setFloat(quantizationLevels, quantizationLevelsLocation);
    }
}
