/*
 * Handles the picker activity's result: on RESULT_OK it reads a single selected Uri from the
 * returned Intent and passes it to the builder's result listener.
 */
package app.imagepicker2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.gun0912.tedonactivityresult.model.ActivityResult

class ImagePickResultHandler(
    private val builder: PickerBuilder<*>
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val result = value as ActivityResult

        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent = result.data

            val selectedUri = data.getParcelableExtra<Uri>("EXTRA_SELECTED_URI")
            data.getParcelableArrayListExtra<Uri>("EXTRA_SELECTED_URI_LIST")

            // Nothing is passed on when no single Uri came back or when builder.result is null.
            if (selectedUri != null) {
                builder.result?.onSelected(selectedUri)
            }
        }
    }
}
