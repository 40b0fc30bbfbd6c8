/*
 * Dexter error listener that writes the failure to the log with its request code.
 */
package permission

import android.util.Log
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/** Dexter error of a permission request ([requestCode] names the screen): logged, the request ends. */
class PermissionErrorCallback(private val requestCode: Int) : PermissionRequestErrorListener {
    override fun onError(error: DexterError) {
        // Only logs the failure; nothing is retried or shown to the user.
        Log.e("PermissionErrorCallback", "permission request $requestCode failed: $error")
    }
}
