// Stand-in for GPUImage's GPUImageVignetteFilter under the editor's name: radius is where the darkening starts, trans where it is full.
package effects;

import android.graphics.PointF;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class VignetteEffect extends EffectConfig {
    public VignetteEffect(PointF center, float[] color, float radius, float trans) {
        super(new GPUImageVignetteFilter(center, color, radius, trans));
    }
}
