package photo.imageloader;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import dauroi.photoeditor.ui.activity.ImageProcessingActivity;
import dauroi.photoeditor.ui.activity.ImageProcessingActivity.ResetButtonListener;
import dauroi.photoeditor.ui.activity.ImageProcessingActivity.ResetButtonListener.ResetConfirmCallback;
import dauroi.photoeditor.ui.activity.ResetRunnable;
import editor.BaseEditAction;
import editor.TextEditAction;
import manager.ProcessingManager;

public final class ImageProcessingResetListener implements View.OnClickListener {
    public final ConfirmDialogCallback item;
    public final Dialog dialog;

    /**
     * The callback is kept so onClick can reach the activity through callback.outer and its outer
     * field. It must be a ResetConfirmCallback for the cast in onClick to succeed.
     */
    public ImageProcessingResetListener(ResetConfirmCallback item, Dialog dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (item != null) {
            ResetConfirmCallback callback = (ResetConfirmCallback) item;
            callback.getClass();
            // The three shared text views are emptied when they exist, so the text edit starts
            // blank after the reset.
            if (TextEditAction.firstTextView != null) TextEditAction.firstTextView.setText("");
            if (TextEditAction.secondTextView != null) TextEditAction.secondTextView.setText("");
            if (TextEditAction.thirdTextView != null) TextEditAction.thirdTextView.setText("");
            BaseEditAction.active = false;
            ImageProcessingActivity.resetPending = true;
            ResetButtonListener listener = callback.outer;
            ProcessingManager processingManager = listener.outer.processingManager;
            // release() runs only when a manager exists and the static processing flag is set.
            // Otherwise the manager is left untouched.
            if (processingManager != null && ImageProcessingActivity.processingEnabled)
                processingManager.release();
            listener.outer.selectMode(2);
            // The runnable is posted to the current thread's looper, so it runs after this click
            // handler returns, once mode 2 and the hidden action layout are already set.
            new Handler().postDelayed(new ResetRunnable(callback), 10);
            ImageProcessingActivity.actionLayout.setVisibility(View.GONE);
        }
        // Dismissal happens whether or not a callback was supplied.
        dialog.dismiss();
    }
}
