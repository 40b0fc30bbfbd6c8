/*
 * Screens built on this class get a permission requester that is created as a field, so its
 * launchers register during construction. They also get a check that runs before Glide loads.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import app.permission.ActivityPermissionRequester

/** Base of the home and result screens: runtime permissions and a Glide-safe context check. */
open class BaseActivity : AppCompatActivity() {
    val permissionRequester = ActivityPermissionRequester(this)

    /** Glide must not load into a destroyed or finishing activity. */
    fun isValidContextForGlide(context: Context?): Boolean {
        var current = context ?: return false
        // Unwraps ContextWrapper layers until an Activity appears; a context with no activity
        // underneath, such as the application, passes the check.
        while (current !is Activity && current is ContextWrapper) current = current.baseContext
        return current !is Activity || (!current.isDestroyed && !current.isFinishing)
    }
}
