/*
 * Logs a "camera_open" event, though the key put into the shared bundle is "photoeditor_open". It
 * then sets "cameraOnOff" to true, installs a maxCount 1 picker config in
 * ImagePickerActivity.config and passes a picker intent tagged "EditClick" to
 * adManager.showAdThenStart.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Intent
import android.util.Log
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import app.imagepicker.ImagePickerConfig

class EditAction(private val activity: MainActivity) : () -> Unit {


    override fun invoke() {

        activity.eventBundle.putString("photoeditor_open", "photoeditor_open")
        activity.firebaseAnalytics!!.logEvent("camera_open", activity.eventBundle)

        activity.cameraPrefs?.edit()?.putBoolean("cameraOnOff", true)?.apply()

        val config = ImagePickerConfig()
        config.maxCount = 1
        config.mode = 1
        ImagePickerActivity.config = config

        val intent = Intent(activity, ImagePickerActivity::class.java)
        intent.putExtra("FromActivity", "EditClick")
        activity.adManager!!.showAdThenStart(
            activity, intent, false
        )
        // This log runs once showAdThenStart returns, whatever that call did.
        Log.d("rewq_code", "onCreate: 14")

    }
}
