/*
 * Click handler for a paint-size dialog. It dismisses the dialog first, then copies the size
 * currently held by the preview view to the FingerPaintView of the stored paint edit action. With
 * a null listener, only the dismissal happens.
 */
package photo.imageloader;

import android.app.Dialog;
import android.view.View;

import dauroi.photoeditor.view.FingerPaintView;
import dauroi.photoeditor.view.PreviewDrawingView;
import editor.PaintEditAction;

public final class PaintSizeApplyListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PaintSizeListener listener;
    public final PreviewDrawingView view;

    public PaintSizeApplyListener(Dialog dialog, PaintSizeListener listener, PreviewDrawingView view) {
        this.dialog = dialog;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            // The value is read at click time, so it is whatever the preview was last set to.
            float paintSize = view.getPaintSize();
            ((FingerPaintView) ((PaintEditAction) listener).paintView).setPaintSize(paintSize);
        }
    }
}
