// Stand-in for Material's dropdown end icon of a TextInputLayout: opens or closes the field's dropdown list.
package textfield

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

class DropdownIconDelegate(private val textInputLayout: TextInputLayout) {
    fun toggleDropdown() {
        val field = textInputLayout.editText as? AutoCompleteTextView ?: return
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
    }
}
