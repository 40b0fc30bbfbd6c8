package app.imagepicker2

import android.net.Uri
import gun0912.tedimagepicker.builder.listener.OnSelectedListener

/**
 * Adapts a Kotlin function to OnSelectedListener, passing each selected Uri through unchanged.
 */
class UriCallbackAdapter(
    val callback: (Uri) -> Unit
) : OnSelectedListener {

    override fun onSelected(
        uri: Uri
    ) {
        callback(uri)
    }
}
