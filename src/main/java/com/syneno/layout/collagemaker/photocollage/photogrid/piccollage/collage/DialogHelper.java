package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

/**
 * Small confirmation dialogs of the collage screens.
 */
public final class DialogHelper {

    /** Answer to the "discard and leave?" question. */
    public interface RestrictDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** Told when the user has chosen where a new image comes from. */
    public interface AddImageListener {
        void onImageSourceChosen();
    }

    private DialogHelper() {
    }

    /** Asks whether to leave and lose the current choices; Yes calls onConfirm, No onCancel. */
    public static void showRestrictDialog(Activity activity, final RestrictDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
