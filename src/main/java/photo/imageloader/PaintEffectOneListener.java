/*
 * Checked-change listener that sets paint effect 1 on the FingerPaintView of the stored
 * PaintEditAction when its button becomes checked. Unchecking, or a null target, does nothing. The
 * target must be a PaintEditAction whose paintView is a FingerPaintView, or the casts throw.
 */
package photo.imageloader;

import android.widget.CompoundButton;

import dauroi.photoeditor.view.FingerPaintView;
import editor.PaintEditAction;

public final class PaintEffectOneListener implements CompoundButton.OnCheckedChangeListener {
    public final PaintEditTarget target;

    public PaintEffectOneListener(PaintEditTarget target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Ignoring the unchecked event keeps whatever effect was set by the option checked most
        // recently.
        if (checked) {
            if (target != null) {
                ((FingerPaintView) ((PaintEditAction) target).paintView).setPaintEffect(1);
            }
        }
    }
}
