/*
 * Same steps as AlbumOpenAction: logs "album_open" via the shared eventBundle, then runs an
 * AlbumLaunchRunnable on the UI thread, but built with 1 instead of 0.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import app.listeners.AlbumLaunchRunnable

class AlbumOpenAltAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.eventBundle.putString("album_open","album_open")
        activity.firebaseAnalytics!!.logEvent("album_open", activity.eventBundle)


        activity.runOnUiThread(
            AlbumLaunchRunnable(
                activity,
                1
            )
        )

    }
}
