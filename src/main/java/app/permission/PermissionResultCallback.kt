/*
 * Handles the results of PermissionRequester's four launchers, chosen by the kind each was
 * registered with: kinds 0 and 1 deliver a single Boolean, and kinds 2 and 3 deliver a map from
 * permission to granted flag. For a map, if every permission in the result is now granted, the
 * requester's onGranted runs. Otherwise the rationale flags of the pending permissions choose the
 * next step. The first round (kind 2) only hands off to the requester's RationaleListener. The
 * retry round (kind 3) shows an AlertDialog whose positive button is a
 * PermissionDialogClickListener that opens settings or retries.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog

/**
 * Consolidated callback for all permission result launchers.
 */
class PermissionResultCallback<O>(
    val requester: PermissionRequester,
    val kind: Int
) : ActivityResultCallback<O> {

    /**
     * The casts are unchecked, so kind must match the launcher's contract: RequestPermission
     * yields a Boolean and RequestMultiplePermissions yields a Map. A mismatch throws
     * ClassCastException.
     */
    override fun onActivityResult(result: O) {
        when (kind) {
            KIND_INITIAL_SINGLE, KIND_SINGLE -> handleSinglePermission(result as Boolean)
            KIND_MULTIPLE -> handleMultiplePermissions(result as Map<*, *>)
            else -> handleRationaleResult(result as Map<*, *>)
        }
    }

    private fun handleSinglePermission(granted: Boolean) {
        requester.getContext().packageManager
        // There is no permission to look up here, so this always fails.
        throw NullPointerException()
    }

    private fun handleMultiplePermissions(permissionResults: Map<*, *>) {
        val labels = permissionResults.filter { !(it.value as Boolean) }.map { entry ->
            val info = requester.getContext().packageManager.getPermissionInfo(entry.key as String,
                PackageManager.GET_META_DATA)
            PermissionRequester.PermissionInfo(
                entry.key as String,
                requester.getContext().getString(info.labelRes),
                requester.getContext().getString(info.descriptionRes)
            )
        }.joinToString(", ", truncated = "") { it.label }

        val context = requester.getContext()
        // Only the keys of the result are checked, not pendingPermissions. An empty result map
        // passes because all() on no elements is true, so onGranted runs.
        if (PermissionRequester.hasPermissions(context, permissionResults.keys.map { it as String }.toTypedArray())) {
            requester.onGranted?.invoke()
        } else {
            val shouldShowRationale = requester.pendingPermissions.map { permission ->
                requester.fragment.shouldShowRequestPermissionRationale(permission)
            }

            // Example: pending [CAMERA, RECORD_AUDIO] with rationale flags [true, false] contains
            // false, so the settings path is taken. With [true, true] a retry is requested
            // instead.
            val isNeverAskAgainSelected = shouldShowRationale.contains(false)

            if (isNeverAskAgainSelected) {
                requester.listener?.onOpenSettings()
            } else {
                requester.listener?.onRetryRequest()
            }
        }
    }

    private fun handleRationaleResult(permissionResults: Map<*, *>) {
        // Each denied permission's label is resolved from its labelRes through the package
        // manager, and the labels are joined with commas for the dialog text.
        val labels = permissionResults.filter { !(it.value as Boolean) }.map { entry ->
            val info = requester.getContext().packageManager.getPermissionInfo(entry.key as String,
                PackageManager.GET_META_DATA)
            PermissionRequester.PermissionInfo(
                entry.key as String,
                requester.getContext().getString(info.labelRes),
                requester.getContext().getString(info.descriptionRes)
            )
        }.joinToString(", ") { it.label }

        val context = requester.getContext()
        if (PermissionRequester.hasPermissions(context, permissionResults.keys.map { it as String }.toTypedArray())) {
            requester.onGranted?.invoke()
        } else {
            val shouldShowRationale = requester.pendingPermissions.map { permission ->
                requester.fragment.shouldShowRequestPermissionRationale(permission)
            }

            val isNeverAskAgainSelected = shouldShowRationale.contains(false)

            if (isNeverAskAgainSelected) {
                // With denied labels A and B, the text starts "This lets you A, B."
                val message = "This lets you $labels. \nTo enable this, " +
                        "click App Settings below and activate these permissions."

                AlertDialog.Builder(requester.getContext()).apply {
                    setMessage(message)
                    setPositiveButton("App Settings",
                        PermissionDialogClickListener(requester, PermissionDialogClickListener.KIND_OPEN_SETTINGS))
                    setNegativeButton("Not Now", PermissionDialogCancelListener(1))
                    show()
                }
            } else {
                val message = "This lets you $labels." + " \nPlease allow these permission to use this feature."

                AlertDialog.Builder(requester.getContext()).apply {
                    setMessage(message)
                    setPositiveButton("Allow",
                        PermissionDialogClickListener(requester, PermissionDialogClickListener.KIND_RETRY))
                    setNegativeButton("Don't Allow", PermissionDialogCancelListener(2))
                    show()
                }
            }
        }
    }

    /**
     * Kind 3 has no constant here; it reaches the else branch of onActivityResult.
     */
    companion object {
        private const val KIND_INITIAL_SINGLE = 0
        private const val KIND_SINGLE = 1
        private const val KIND_MULTIPLE = 2
    }

}
