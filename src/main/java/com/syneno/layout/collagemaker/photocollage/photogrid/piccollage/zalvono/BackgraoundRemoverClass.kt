package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.tasks.DispatchRunnable
import com.bumptech.glide.Glide
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import java.io.File

/**
 * Background remover, step 1: shows the chosen photo ("photo_path") in [drawView]; Done saves
 * what it shows and goes on to AddingBgToRemoverImagesActivity (DispatchRunnable id 15). Opened
 * from the photo editor ("conditionFromActivity" contains "photo editor"), the finished picture
 * is handed back to the editor.
 */
class BackgraoundRemoverClass : AppCompatActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    var drawView: DrawView? = null
    var strokeColor = Color.BLACK
    var strokeSizePencil = 20f
    var blendMode: PorterDuff.Mode? = null
    var conditionFromActivity: String = ""
    val photoRequestCode = 1201
    var settingsOpened = false
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backgraound_remover)
        conditionFromActivity = intent.getStringExtra("conditionFromActivity") ?: ""
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            settingsOpened = false
        }
        val image = findViewById<DrawView>(R.id.drawView)
        drawView = image
        image.isDrawingCacheEnabled = true
        val photo: Uri? = intent.getParcelableExtra("photo_path")
        if (photo != null) {
            Glide.with(this).load(if (photo.scheme == null) File(photo.toString()) else photo).into(image)
        }
        findViewById<View>(R.id.ivRemoverBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvRemoverDone).setOnClickListener { DispatchRunnable(this, 15).run() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == photoRequestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
