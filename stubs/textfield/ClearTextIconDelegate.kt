// Stand-in for Material's clear-text end icon of a TextInputLayout: shows the icon while the field holds text.
package textfield

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class ClearTextIconDelegate(private val textInputLayout: TextInputLayout) {
    val editText: EditText? get() = textInputLayout.editText

    fun refreshIconState() {
        // Ignores focus, which Material's clear icon also requires.
        textInputLayout.isEndIconVisible = !editText?.text.isNullOrEmpty()
    }
}
