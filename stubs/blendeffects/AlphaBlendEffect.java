// Stand-in for GPUImage's GPUImageAlphaBlendFilter under the editor's name.
package blendeffects;

import effectcore.BitmapEffect;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

public class AlphaBlendEffect extends BitmapEffect {
    public float mix = 0.5f;
    public int mixLocation;

    public AlphaBlendEffect() {
        super(new GPUImageAlphaBlendFilter());
    }

    @Override
    public void onInit() {
        super.onInit();
        mixLocation = uniform("mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        ((GPUImageAlphaBlendFilter) inner).setMix(mix);
    }
}
