/*
 * Handles a cancelling click for an exit dialog: it casts the listener to ExitConfirmDialog and
 * only dismisses its dialog without calling confirm, ignoring a null listener.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    public final DialogHelper.AddImageListener listener;

    public DismissDialogListener(DialogHelper.AddImageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {

        DialogHelper.AddImageListener callback = this.listener;

        if (callback != null) {
            ExitConfirmDialog dialog = (ExitConfirmDialog) callback;
            dialog.dialog.dismiss();
        }

    }
}
