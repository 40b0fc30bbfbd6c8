package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat

class PermissionRequester(
    val fragment: Fragment
) {

    /**
     * All launchers are registered during construction. registerForActivityResult throws once the
     * fragment has reached STARTED, so build this object before that point.
     */
    init {
        fragment.registerForActivityResult(RequestPermission(), PermissionResultCallback(this, 0))
    }

    var onGranted: (() -> Unit)? = null
    var listener: RationaleListener? = null
    /**
     * pendingPermissions is replaced on each request and read by the rationale check and the retry
     * dialog.
     */
    val pendingPermissions = ArrayList<String>()

    val singlePermissionLauncher = fragment.registerForActivityResult(
        RequestPermission(),
        PermissionResultCallback(this, 1)
    )

    val permissionsLauncher = fragment.registerForActivityResult(
        RequestMultiplePermissions(),
        PermissionResultCallback(this, 2)
    )

    val rationaleLauncher = fragment.registerForActivityResult(
        RequestMultiplePermissions(),
        PermissionResultCallback(this, 3)
    )

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when a callback
     * runs.
     */
    fun getContext(): Context = fragment.requireContext()

    /**
     * Requests multiple permissions at once. If already granted, runs [allGranted] immediately.
     *
     * @param permissions Array of permissions to request
     * @param rationaleListener Callback to retry request or open App Settings
     * @param allGranted Callback when all permissions are granted
     */
    fun requestPermissions(
        permissions: Array<String>,
        rationaleListener: RationaleListener,
        allGranted: () -> Unit
    ) {
        // The callbacks and permissions are stored before the check, so later results use this
        // call's values. A newer request overwrites an older one that is still pending.
        onGranted = allGranted
        listener = rationaleListener
        pendingPermissions.clear()
        pendingPermissions.addAll(permissions)

        // An empty array counts as granted, so allGranted runs without launching anything.
        if (hasPermissions(getContext(), permissions)) {
            allGranted()
        } else {
            permissionsLauncher.launch(permissions)
        }
    }

    /**
     * Listener interface defining actions when a permission request is denied.
     *
     * You can either retry requesting or send the user to App Settings.
     */
    interface RationaleListener {
        fun onRetryRequest()
        fun onOpenSettings()
    }

    data class PermissionInfo(
        val permission: String,
        val label: String,
        val description: String
    )

    companion object {

        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            return permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

    }

}
