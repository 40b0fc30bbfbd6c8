/*
 * Editor screens inherit a nullable progress dialog slot, which this class never creates or
 * dismisses, plus a short toast helper.
 */
package base

import android.app.ProgressDialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** Base of the editor screens: a progress dialog slot and a short message. */
open class BaseActivity : AppCompatActivity() {
    @Suppress("DEPRECATION")
    var progressDialog: ProgressDialog? = null

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
