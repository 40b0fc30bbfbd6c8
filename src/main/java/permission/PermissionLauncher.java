/*
 * Checks a permission request built through PermissionBuilder and launches TedPermissionActivity
 * to carry it out. check reads the launcher's listener, permissions and dialog options, packs them
 * into intent extras, and starts the activity with the listener. It then records in shared
 * preferences that each permission has been requested.
 */
package permission;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedpermission.util.ObjectUtils;

import com.gun0912.tedpermission.TedPermissionActivity;

import permissioncore.PermissionBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

public final class PermissionLauncher extends PermissionBuilder<PermissionLauncher> {

    public static void check(PermissionLauncher launcher) {
        // The listener is checked first, so a launcher that lacks both a listener and permissions
        // fails with the listener message.
        if (launcher.listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        } else if (ObjectUtils.isEmpty(launcher.permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        } else {
            Context context = launcher.context;
            Intent intent = new Intent(context, TedPermissionActivity.class);
            intent.putExtra("permissions", launcher.permissions);
            // The rationale, deny and settings-button texts are always sent as null. Only the
            // denied-dialog close text and the rationale confirm text come from the launcher.
            intent.putExtra("rationale_title", (CharSequence) null);
            intent.putExtra("rationale_message", (CharSequence) null);
            intent.putExtra("deny_title", (CharSequence) null);
            intent.putExtra("deny_message", (CharSequence) null);
            intent.putExtra("package_name", context.getPackageName());
            intent.putExtra("setting_button", launcher.hasSettingButton);
            intent.putExtra("denied_dialog_close_text", launcher.deniedCloseButtonText);
            intent.putExtra("rationale_confirm_text", launcher.rationaleConfirmText);
            intent.putExtra("setting_button_text", (CharSequence) null);
            intent.putExtra("screen_orientation", launcher.screenOrientation);
            // NEW_TASK lets the activity start from a context that is not an Activity, such as the
            // application context; Android rejects such a start without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            PermissionListener listener = launcher.listener;
            // The activity is started before the preferences are written, so the permissions are
            // marked even if the request is still pending.
            TedPermissionActivity.startActivity(context, intent, listener);
            // Remember that each permission has been requested once.
            for (String permission : launcher.permissions) {
                // MODE_PRIVATE, and apply writes asynchronously. Every requested permission
                // is marked, whatever the user answers.
                TedPermissionProvider.context.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit()
                        .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
            }
        }
    }
}
