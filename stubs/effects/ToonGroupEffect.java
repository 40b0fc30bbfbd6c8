// Stand-in for GPUImage's GPUImageSmoothToonFilter under the editor's name: a blur, then the toon effect.
package effects;

import java.util.Arrays;

import blureffects.BlurEffect;
import effectcore.EffectConfig;
import effectcore.EffectGroup;

public class ToonGroupEffect extends EffectGroup {
    public final BlurEffect blur;
    public final ToonEffect toon;

    public ToonGroupEffect() {
        this(new BlurEffect(), new ToonEffect());
    }

    private ToonGroupEffect(BlurEffect blur, ToonEffect toon) {
        super(Arrays.<EffectConfig>asList(blur, toon));
        this.blur = blur;
        this.toon = toon;
    }
}
