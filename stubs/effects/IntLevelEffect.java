// Stand-in for GPUImage's GPUImageKuwaharaFilter under the editor's name: level is the int radius.
package effects;

import effectcore.EffectConfig;
import effectcore.IntUniformSetter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

public class IntLevelEffect extends EffectConfig {
    public int level = 3;
    public int levelLocation;

    public IntLevelEffect() {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageKuwaharaFilter.KUWAHARA_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        levelLocation = uniform("radius");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        runOnDraw(new IntUniformSetter(levelLocation, level));
    }
}
