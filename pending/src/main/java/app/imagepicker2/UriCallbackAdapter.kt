package app.imagepicker2

import android.net.Uri
import picker.UriResultListener

/**
 * Adapts a Kotlin function to UriResultListener, passing each selected Uri through unchanged.
 */
class UriCallbackAdapter(
    val callback: (Uri) -> Unit
) : UriResultListener {

    override fun onUriSelected(
        uri: Uri
    ) {
        callback(uri)
    }
}
