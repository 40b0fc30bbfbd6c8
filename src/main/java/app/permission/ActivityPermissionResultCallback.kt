/*
 * Receives the permission results for ActivityPermissionRequester. For a multi-permission result
 * it builds a readable list of the denied permissions and calls the owner's onGranted when
 * everything is now held. Otherwise it shows either a dialog that asks again or one that sends the
 * user to App Settings. The dialog buttons are ActivityPermissionDialogClickListener and
 * PermissionDialogCancelListener, which act on the same owner.
 */
package app.permission

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/**
 * Types 0 and 1 handle the single-permission Boolean result; the others handle the
 * multi-permission map.
 */
class ActivityPermissionResultCallback<O>(val owner: ActivityPermissionRequester, val type: Int) :
    ActivityResultCallback<O> {


    /**
     * shouldShowRequestPermissionRationale on Activity needs API 23; the annotation only silences
     * the lint check and adds no runtime version guard.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onActivityResult(result: O) {
        when (type) {
            0, 1 -> {
                result as Boolean
                owner.activity.packageManager
                // Single-permission results are not handled; they always end in a NullPointerException
                throw NullPointerException()
            }
            else -> {
                // The multi-permission contract delivers a map from each requested permission to
                // whether it was granted.
                val results = result as Map<String, Boolean>
                // Only denied permissions give labels, joined with ", ", so two denied with labels
                // A and B give "A, B".
                val details = results.filter { !it.value }
                    .map {
                        // An unknown permission name makes getPermissionInfo throw
                        // NameNotFoundException, which ends this callback.
                        val permissionInfo = owner.activity.packageManager
                            .getPermissionInfo(it.key, PackageManager.GET_META_DATA)
                        val label = owner.activity.getString(permissionInfo.labelRes)
                        val description = owner.activity.getString(permissionInfo.descriptionRes)
                        ActivityPermissionRequester.PermissionInfo(it.key, label, description)
                    }
                    .joinToString(", ") { it.label }
                //获取申请权限
                val permissions = results.keys
                // Grant state is read again from the activity instead of the result values.
                if (ActivityPermissionRequester.hasPermissions(
                        owner.activity,
                        *permissions.toTypedArray()
                    )
                ) { // Allow all permissions
                    // onGranted is the callback stored by the latest requestPermissions call, and
                    // it is not cleared after running.
                    owner.onGranted?.invoke()
                } else {
                    // True only when a rationale may be shown for every pending permission still
                    // denied (a granted one has no rationale); one false sends the user to App
                    // Settings instead of asking again. An empty list gives true.
                    val needShow = !owner.pendingPermissions
                        .filter { !ActivityPermissionRequester.hasPermissions(owner.activity, it) }
                        .map { owner.activity.shouldShowRequestPermissionRationale(it) }
                        .contains(false)
                    // For example, storage read and write both denied with a rationale available
                    // give the Allow dialog; if the user chose not to be asked again for one, its
                    // rationale is false and the App Settings dialog shows instead.
                    if (needShow) {
                        val text = "This lets you $details. \nPlease allow these permission to use this feature."
                        // The callback of type 2 only builds the text and shows no dialog
                        if (type != 2) {
                            val builder =
                                AlertDialog.Builder(owner.activity, R.style.AlertDialogTheme)
                            builder.setMessage(text)
                            // Allow launches the multi-permission request again for
                            // pendingPermissions, and its result comes back to a type 3 callback.
                            builder.setPositiveButton("Allow", ActivityPermissionDialogClickListener(owner, 1))
                            builder.setNegativeButton("Don't Allow", PermissionDialogCancelListener(4))
                            builder.show()
                        }
                    } else {
                        val text = "This lets you $details. \nTo enable this, click App Settings below and activate these permissions."
                        if (type != 2) {
                            val builder = AlertDialog.Builder(
                                owner.activity,
                                R.style.AlertDialogTheme
                            )
                            builder.setMessage(text)
                            // App Settings opens this app's details page in system settings.
                            builder.setPositiveButton("App Settings", ActivityPermissionDialogClickListener(owner, 0))
                            builder.setNegativeButton("Not Now", PermissionDialogCancelListener(3))
                            builder.show()
                        }
                    }
                }
            }
        }
    }

}
