package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.app.Activity;
import android.app.Dialog;

/**
 * "Leave this screen?" dialog: confirm() closes the activity; the buttons are wired with
 * ConfirmDialogListener and DismissDialogListener.
 */
public class ExitConfirmDialog implements DialogHelper.AddImageListener {
    public final Activity activity;
    public final Dialog dialog;

    public ExitConfirmDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
    }

    public void confirm() {
        activity.finish();
    }

    @Override
    public void onImageSourceChosen() {
        dialog.show();
    }
}
