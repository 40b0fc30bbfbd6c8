/*
 * Wraps the Activity Result permission contracts for one activity. requestPermissions records a
 * callback and the requested set, then runs the callback at once when all are held and otherwise
 * launches the multi-permission request, whose result goes to ActivityPermissionResultCallback
 * type 3. That callback and the retry dialog listener read onGranted and pendingPermissions back
 * from this object, so a newer request overwrites what an older one would retry.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat

/**
 * Every launcher is registered while the object is constructed, so it must be created before the
 * activity reaches STARTED.
 */
class ActivityPermissionRequester(val activity: ComponentActivity) {
    /**
     * Pairs a permission name with the label and description text resolved through the package
     * manager.
     */
    data class PermissionInfo(
        val permission: String,
        val label: String,
        val description: String
    )

    var onGranted: (() -> Unit)? = null
    val pendingPermissions = arrayListOf<String>()

    init {
        activity.registerForActivityResult(RequestPermission(), ActivityPermissionResultCallback(this, 0))
    }

    val singleLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(RequestPermission(), ActivityPermissionResultCallback(this, 1))

    init {
        activity.registerForActivityResult(RequestMultiplePermissions(), ActivityPermissionResultCallback(this, 2))
    }

    val multiLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(RequestMultiplePermissions(), ActivityPermissionResultCallback(this, 3))

    /**
     * Stores the callback and replaces pendingPermissions so a later retry asks again for this
     * same set.
     */
    fun requestPermissions(permission: Array<out String>, onGranted: () -> Unit) {
        this.onGranted = onGranted
        pendingPermissions.clear()
        pendingPermissions.addAll(permission)
        // An empty array makes hasPermissions true, so onGranted runs at once and nothing is
        // launched.
        if (hasPermissions(activity, *permission)) {
            onGranted()
        } else {
            multiLauncher.launch(arrayOf(*permission))
        }
    }

    companion object {
        @JvmStatic
        fun hasPermissions(activity: ComponentActivity, vararg permissions: String): Boolean {
            // True only when every permission is granted; an empty list gives true.
            return permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
        }
    }
}
