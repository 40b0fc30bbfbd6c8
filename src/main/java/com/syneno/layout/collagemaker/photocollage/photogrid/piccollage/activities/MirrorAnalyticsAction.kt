/*
 * Identical to MirrorAction: logs "mirror_btn", sets "cameraOnOff" to true, installs a maxCount 1
 * ImagePickerActivity.config and passes a "MirrorClick" picker intent to
 * adManager.showAdThenStart.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Intent
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import app.imagepicker.ImagePickerConfig

class MirrorAnalyticsAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.eventBundle.putString("mirror_btn","mirror_btn")
        // firebaseAnalytics is created in MainActivity.onCreate, so this !! holds only after
        // onCreate; the shared bundle still carries keys from earlier events.
        activity.firebaseAnalytics!!.logEvent("mirror_btn", activity.eventBundle)

        activity.cameraPrefs?.edit()?.putBoolean("cameraOnOff", true)?.apply()

        val config = ImagePickerConfig()
        config.maxCount = 1
        config.mode = 1
        ImagePickerActivity.config = config

        val intent = Intent(activity, ImagePickerActivity::class.java)
        intent.putExtra("FromActivity", "MirrorClick")
        activity.adManager!!.showAdThenStart(
            activity, intent, false
        )

    }
}
