/*
 * Click listener for the dismiss path of a reset confirmation. It holds a confirm callback and a
 * dialog. On click it only dismisses the dialog and calls no method of the callback.
 */
package photo.imageloader;

import android.app.Dialog;
import android.view.View;

import dauroi.photoeditor.ui.activity.ImageProcessingActivity.ResetButtonListener.ResetConfirmCallback;

public final class ImageProcessingDismissListener implements View.OnClickListener {
    public final ConfirmDialogCallback item;
    public final Dialog dialog;

    public ImageProcessingDismissListener(ResetConfirmCallback item, Dialog dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (item != null) {
            item.getClass();
        }
        dialog.dismiss();
    }
}
