/*
 * Handles the positive buttons of the dialogs built by ActivityPermissionResultCallback. Type 0
 * opens this app's details page in system settings. Type 1 asks again for the set stored by the
 * last requestPermissions call, through the owner's multi-permission launcher, whose result
 * returns to the same callback. Every branch works on the one ActivityPermissionRequester passed
 * in.
 */
package app.permission

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// 处理授权的再次请求
class ActivityPermissionDialogClickListener(val owner: ActivityPermissionRequester, val actionType: Int) :
    DialogInterface.OnClickListener {

    /**
     * Each branch dismisses the dialog before starting its follow-up.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                dialog.dismiss()
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package: URI for this app opens its own details page in system settings.
                    val uri = Uri.fromParts("package", owner.activity.packageName, null)
                    data = uri
                }
                // Started from the owner's activity, so the settings page opens in the same task
                // and back returns to the app.
                owner.activity.startActivity(intent)
            }
            1 -> {
                dialog.dismiss()
                //再次申请权限
                val permissions: Array<String> = owner.pendingPermissions.toTypedArray()
                // Asks again for the whole set stored by the last requestPermissions call.
                owner.multiLauncher.launch(permissions)
            }
            else -> {
                dialog.dismiss()
                // 单个权限申请
                owner.singleLauncher.launch(null)
            }
        }
    }

}
