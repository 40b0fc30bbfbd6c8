// Stand-in for GPUImage's GPUImageHazeFilter under the editor's name.
package effects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;

public class HazeEffect extends EffectConfig {
    public float distance = 0.2f;
    public int distanceLocation;
    public int slopeLocation;

    public HazeEffect() {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageHazeFilter.HAZE_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        distanceLocation = uniform("distance");
        slopeLocation = uniform("slope");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Only the distance uniform is set here; GPUImageHazeFilter also sets slope, which
        // defaults to 0.
        setFloat(distance, distanceLocation);
    }
}
