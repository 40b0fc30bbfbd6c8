/*
 * Opens MyAlbumNewActivity from MainActivity when run, storing the intent in activity.albumIntent
 * and handing it to the activity's ad manager to start.
 */
package app.listeners

import android.content.Intent
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyAlbumNewActivity

class AlbumLaunchRunnable(private val activity: MainActivity, private val case: Int) : Runnable {
    override fun run() {
        // Both branches build the same intent and call showAdThenStart with show = false, so every
        // case value leads to the same launch.
        when (case) {
            0 -> {
                activity.albumIntent =
                    Intent(activity, MyAlbumNewActivity::class.java)
                activity.adManager!!.showAdThenStart(activity, activity.albumIntent!!, show = false)
            }

            else -> {
                activity.albumIntent =
                    Intent(activity, MyAlbumNewActivity::class.java)
                activity.adManager!!.showAdThenStart(activity, activity.albumIntent!!, show = false)
            }
        }
    }


}
