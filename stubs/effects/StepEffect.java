// Stand-in for GPUImage's GPUImageDilationFilter under the editor's name: the step is the dilation radius (1 to 4).
package effects;

import effectcore.EffectGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;

public class StepEffect extends EffectGroup {
    public StepEffect(int step) {
        super(new GPUImageDilationFilter(step));
    }
}
