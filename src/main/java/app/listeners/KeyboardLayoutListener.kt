/*
 * Decides on each layout pass whether the soft keyboard is open by comparing the root view's
 * bottom edge with the window's visible frame. The screen code picks which activity's preview text
 * view is measured. Both branches run the same check and only write the result to the log.
 */
package app.listeners

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextForStickerModuleActivity

class KeyboardLayoutListener(
    val activity: AppCompatActivity,
    val screen: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called after every layout pass while the listener is registered, so the measurement repeats
     * whenever the view tree changes.
     */
    override fun onGlobalLayout() {
        when(screen) {
            // screen 0 expects FontColorTextActivity; any other value is cast to
            // FontColorTextForStickerModuleActivity.
            0 -> (activity as FontColorTextActivity).previewTxt.run {
                val rootView = rootView
                val visibleFrame = Rect()
                rootView.getWindowVisibleDisplayFrame(visibleFrame)

                val displayMetrics: DisplayMetrics = rootView.resources.displayMetrics
                // An open keyboard shrinks the visible frame from below, so this gap grows; with
                // no keyboard it stays small.
                val heightDiff: Int = rootView.bottom - visibleFrame.bottom
                /* Threshold size: dp to pixels, multiply with display density */
                val isKeyboardShown: Boolean = heightDiff > 128 * displayMetrics.density

                // For example, density 2.75 gives a threshold of 128 × 2.75 = 352 px, so a 900 px
                // gap counts as shown and a 100 px gap does not.
                Log.d(
                    "Keyboard ",
                    "isKeyboardShown ? " + isKeyboardShown + ", heightDiff:" + heightDiff + ", density:" + displayMetrics.density
                            + "root view height:" + rootView.height + ", rect:" + visibleFrame
                )
            }
            else -> (activity as FontColorTextForStickerModuleActivity).previewTxt.run {
                val rootView = rootView
                val visibleFrame = Rect()
                rootView.getWindowVisibleDisplayFrame(visibleFrame)

                val displayMetrics: DisplayMetrics = rootView.resources.displayMetrics
                val heightDiff: Int = rootView.bottom - visibleFrame.bottom
                /* Threshold size: dp to pixels, multiply with display density */
                val isKeyboardShown: Boolean = heightDiff > 128 * displayMetrics.density

                Log.d(
                    "Keyboard ",
                    "isKeyboardShown ? " + isKeyboardShown + ", heightDiff:" + heightDiff + ", density:" + displayMetrics.density
                            + "root view height:" + rootView.height + ", rect:" + visibleFrame
                )
            }
        }
    }
}
