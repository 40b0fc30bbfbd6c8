/*
 * Dexter listener for a multi-permission request made from PermissionsActivity. When every
 * requested permission is granted, it starts StartActivity and sets the activity's hasPermission
 * flag. Otherwise it shows a dialog whose positive button opens the app's settings through
 * PermissionDialogListener task 0 and whose negative button goes to
 * PermissionDialogCancelListener. Rationale callbacks are answered by continuing the request at
 * once.
 */
package app.listeners;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.PermissionsActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity;

import app.permission.PermissionDialogCancelListener;

import java.util.List;

public final class PermissionsCheckListener implements MultiplePermissionsListener {

    public final PermissionsActivity activity;

    public PermissionsCheckListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // StartActivity is launched before hasPermission is set, and this listener does not
            // finish PermissionsActivity.
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.hasPermission = true;
        }
        else {
            activity.getClass();

            // Here we are building the AlertDialog box
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Need Permissions");
            alertDialogBuilder.setMessage("This App Needs permission to use this feature. You can grant this fom app settings");

            // Button that opens the app settings
            alertDialogBuilder.setPositiveButton("Goto Settings", new PermissionDialogListener(activity, 0 ));

            // Cancel is handled by PermissionDialogCancelListener id 6, separate from the settings button's
            // PermissionDialogListener id 0.
            alertDialogBuilder.setNegativeButton("Cancel", new PermissionDialogCancelListener(6));
            alertDialogBuilder.show();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing right away shows no rationale of its own, and the outcome of the request
        // still arrives in onPermissionsChecked.
        token.continuePermissionRequest();
    }
}
