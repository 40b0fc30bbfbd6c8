// Stand-in for GPUImage's GPUImageFilterGroup under the editor's name: draws its effects one after another.
package effectcore;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class EffectGroup extends EffectConfig {
    public final GPUImageFilterGroup group;

    public EffectGroup(List<EffectConfig> effects) {
        this(new GPUImageFilterGroup(members(effects)));
    }

    protected EffectGroup(GPUImageFilterGroup group) {
        super(group);
        this.group = group;
    }

    /** Nested groups are handed over as GPUImage groups, so GPUImage merges their passes. */
    private static List<GPUImageFilter> members(List<? extends EffectConfig> effects) {
        List<GPUImageFilter> filters = new ArrayList<>();
        for (EffectConfig effect : effects) {
            filters.add(effect instanceof EffectGroup ? ((EffectGroup) effect).group : effect);
        }
        return filters;
    }

    /** A group has no program of its own: its members queue their GL work themselves. */
    @Override
    public void runOnDraw(Runnable runnable) {
        // Runs the task at once on the caller's thread, whereas GPUImageFilter queues it for the
        // next draw.
        runnable.run();
    }
}
