// Stand-in for GPUImage's GPUImageColorMatrixFilter under the editor's name: the four arrays are the rows of the colour matrix.
package coloreffects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

public class ChannelCurvesEffect extends EffectConfig {
    public ChannelCurvesEffect(float[] first, float[] second, float[] third, float[] fourth) {
        super(new GPUImageColorMatrixFilter(1f, new float[]{
                first[0], first[1], first[2], first[3],
                second[0], second[1], second[2], second[3],
                third[0], third[1], third[2], third[3],
                fourth[0], fourth[1], fourth[2], fourth[3]}));
    }
}
