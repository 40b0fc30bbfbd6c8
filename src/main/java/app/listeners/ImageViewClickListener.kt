/*
 * Dispatches clicks in the image viewer by action code: 1 shows a test toast, 0 shares the current
 * image if one is set, and any other code acts like the back button.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ImageViewActivity

class ImageViewClickListener(
    val activity: ImageViewActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Handle the button click event
        when(action) {
            // Toast message
            1 -> Toast.makeText(activity, "btn clicked", Toast.LENGTH_SHORT).show()
            0 -> {
                // Handle any potential exception gracefully
                try {
                    // Nothing is shared while imageUri is null, and any exception from sharing is
                    // swallowed so the click cannot crash the screen.
                    activity.imageUri?.let {
                        activity.shareImage(it)
                    }
                } catch (e: Exception) {
                    // Ignored
                }
            }
            else -> activity.onBackPressed()
        }
    }
}
