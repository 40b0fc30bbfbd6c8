/*
 * Click handler that closes a dialog kept in a shared reference holder.
 */
package helpers

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/** "Not now" of a confirm dialog: dismisses the dialog the holder points at when clicked. */
class DismissDialogListener(private val id: Int, private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Reads the holder at click time, so the dialog may be assigned after this listener is
        // built; a null element does nothing.
        dialog.element?.dismiss()
    }
}
