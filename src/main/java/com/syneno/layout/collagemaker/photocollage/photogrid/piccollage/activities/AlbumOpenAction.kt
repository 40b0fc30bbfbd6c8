/*
 * Logs an "album_open" event through the activity's shared eventBundle, then hands an
 * AlbumLaunchRunnable built with the activity and 0 to runOnUiThread.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import app.listeners.AlbumLaunchRunnable

class AlbumOpenAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.eventBundle.putString("album_open","album_open")
        activity.firebaseAnalytics!!.logEvent("album_open", activity.eventBundle)


        activity.runOnUiThread(
            AlbumLaunchRunnable(
                activity,
                0
            )
        )

    }
}
