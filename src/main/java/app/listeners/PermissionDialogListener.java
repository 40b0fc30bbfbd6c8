/*
 * Dialog button listener whose taskId, set at construction, decides how the untyped container is
 * used. With 0 it is treated as a PermissionsActivity and that activity's settings details screen
 * is opened. With any other value it is cast to g_2, and the dialog and button index are passed to
 * g_2.a.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.PermissionsActivity;
import com.vungle.ads.internal.presenter.g_2;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    /**
     * Held as Object so one listener type can serve both branches; a container of the wrong class
     * for the given taskId fails with a ClassCastException on click.
     */
    public final Object container;
    public final int taskId;

    public PermissionDialogListener(Object container, int taskId) {
        this.taskId = taskId;
        this.container= container;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (taskId){

            case 0:
                PermissionsActivity permissionsActivity = ((PermissionsActivity) container);
                permissionsActivity.getClass();

                // Open this app's details page in the system settings
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme, with the activity's own package name as the scheme-specific
                // part and no fragment, points the details screen at this app.
                Uri uri = Uri.fromParts("package", permissionsActivity.getPackageName(), null);
                intent.setData(uri);

                permissionsActivity.startActivity(intent);
                break;
            default:

                g_2 presenter = (g_2) container;
                g_2.a(presenter, dialog, which);
                break;
        }
    }

}
