/*
 * Handles the emoji picker's two buttons. Action 0 decodes the selected sticker into a shared
 * bitmap and closes with RESULT_OK; any other action closes the picker with the default cancelled
 * result.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.EditImageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.EmojiActivity

class EmojiSelectListener(
    val activity: EmojiActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                // stickerList holds drawable resource ids, so selectedIndex must be a valid index
                // or this lookup throws.
                EditImageActivity.emojiBitmap = BitmapFactory.decodeResource(
                    activity.resources, activity.stickerList[activity.selectedIndex]
                )
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            else -> activity.finish()
        }
    }
}
