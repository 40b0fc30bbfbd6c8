// Stand-in for Material's password-toggle end icon of a TextInputLayout: the icon is active while the password shows.
package textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class PasswordToggleIconDelegate(private val textInputLayout: TextInputLayout) {
    val editText: EditText? get() = textInputLayout.editText

    fun refreshIconState() {
        textInputLayout.setEndIconActivated(editText?.transformationMethod !is PasswordTransformationMethod)
    }
}
