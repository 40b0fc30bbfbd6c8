/*
 * Handles a confirming click for an exit dialog: it casts the listener to ExitConfirmDialog, calls
 * confirm, then dismisses its dialog, and skips both when the listener is null.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.view.View;

public final class ConfirmDialogListener implements View.OnClickListener {

    public final DialogHelper.AddImageListener listener;

    public ConfirmDialogListener(DialogHelper.AddImageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {

        DialogHelper.AddImageListener callback = this.listener;

        if (callback != null) {
            ExitConfirmDialog dialog = (ExitConfirmDialog) callback;
            dialog.confirm();
            dialog.dialog.dismiss();
        }

    }
}
