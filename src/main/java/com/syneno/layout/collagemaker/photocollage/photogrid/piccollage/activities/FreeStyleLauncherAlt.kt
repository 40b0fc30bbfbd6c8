/*
 * Same as FreeStyleLauncher: no analytics, sets "cameraOnOff" to true, stores a maxCount 1
 * ImagePickerActivity.config, then hands a "FreeStyleClick" picker intent to
 * adManager.showAdThenStart.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Intent
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import app.imagepicker.ImagePickerConfig

class FreeStyleLauncherAlt(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.cameraPrefs?.edit()?.putBoolean("cameraOnOff", true)?.apply()
        val config = ImagePickerConfig()
        config.maxCount = 1
        config.mode = 1
        // Each launch action replaces this static config, so it is set right before the intent
        // goes out.
        ImagePickerActivity.config = config

        val intent = Intent(activity, ImagePickerActivity::class.java)
        intent.putExtra("FromActivity", "FreeStyleClick")
        activity.adManager!!.showAdThenStart(
            activity, intent, false
        )



    }
}
