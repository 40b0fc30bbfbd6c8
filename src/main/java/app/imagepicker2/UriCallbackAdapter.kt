package app.imagepicker2

import android.net.Uri
import gun0912.tedimagepicker.builder.listener.OnSelectedListener as UriResultListener

/**
 * Adapts a Kotlin function to UriResultListener, passing each selected Uri through unchanged.
 */
class UriCallbackAdapter(
    val callback: (Uri) -> Unit
) : UriResultListener {

    override fun onSelected(
        uri: Uri
    ) {
        callback(uri)
    }
}
