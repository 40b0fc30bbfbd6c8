/*
 * Focus listener that toggles the soft keyboard for the view whose focus changed, through the
 * activity's InputMethodManager.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the keyboard while a text field has focus and hides it when the focus leaves. */
class FocusChangeHelper(private val activity: Activity, private val id: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            // SHOW_IMPLICIT is a soft request, and the system may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Uses the window token of the view that is losing focus, with no flags.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
