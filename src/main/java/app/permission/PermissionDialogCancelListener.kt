/*
 * Dismisses the dialog and does nothing else, so a refusal leaves the pending onGranted uncalled.
 */
package app.permission

import android.content.DialogInterface

/** The "Not now" / "Don't allow" / "Cancel" button of the permission dialogs: closes the dialog. */
class PermissionDialogCancelListener(val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
