/*
 * Parses the imageUri extra as a Uri and hands it to setImageURI; without that extra the preview
 * view is left as the layout sets it.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** Shows the photo the editor saved ("imageUri" extra when given); back closes it. */
class PhotoPreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_preview)
        intent.getStringExtra("imageUri")?.let { findViewById<ImageView>(R.id.ivPreview).setImageURI(Uri.parse(it)) }
        findViewById<View>(R.id.ivPreviewBack).setOnClickListener { finish() }
    }
}
