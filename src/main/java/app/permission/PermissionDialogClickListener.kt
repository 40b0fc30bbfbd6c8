/*
 * Acts on a button press in a permission dialog: each kind first dismisses the dialog, then either
 * launches the single-permission request, opens this app's system details screen, or requests the
 * pending permissions again.
 */
package app.permission

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionDialogClickListener(
    val requester: PermissionRequester,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // kind is fixed when the listener is built, so one instance always takes the same branch
        // whatever button which reports.
        when (kind) {
            KIND_REQUEST_SINGLE -> {
                dialog.dismiss()
                requester.singlePermissionLauncher.launch(null)
            }

            KIND_OPEN_SETTINGS -> {
                dialog.dismiss()
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI points the settings screen at this app.
                    data = Uri.fromParts("package", requester.getContext().packageName, null)
                }
                requester.getContext().startActivity(intent)
            }

            else -> {
                // Reached for KIND_RETRY and any unlisted kind; the result of rationaleLauncher
                // comes back as a rationale result.
                dialog.dismiss()
                requester.rationaleLauncher.launch(requester.pendingPermissions.toTypedArray())
            }
        }
    }

    companion object {

        const val KIND_REQUEST_SINGLE = 0
        const val KIND_OPEN_SETTINGS = 1
        const val KIND_RETRY = 2

    }

}
