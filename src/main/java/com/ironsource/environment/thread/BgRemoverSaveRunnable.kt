/*
 * Saves a bitmap as a PNG and hands it to the share screen. run dispatches on type, and savePng
 * stores the file through MediaStore from Android 10 on, or as a plain file plus a media scan
 * before that. run then opens ShareActivity through AdManager, or stops with an error toast when
 * savePng gives null.
 */
package com.ironsource.environment.thread

import ads.AdManager
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ShareActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Runnable posted by ActionClickListener; [type] picks the job. 6: saves the background-remover
 * result ([data], a Bitmap) as a PNG in Pictures/Photo Collage and opens the share screen for it
 * ([target], the activity) behind an interstitial.
 */
class BgRemoverSaveRunnable(private val type: Int, private val target: Any, private val data: Any) : Runnable {
    override fun run() {
        // Any type other than 6 leaves run with no effect.
        when (type) {
            6 -> {
                val activity = target as Activity
                val uri = savePng(activity, data as Bitmap)
                // Null means the MediaStore insert was refused or an IOException was caught.
                if (uri == null) {
                    Toast.makeText(activity, "Image could not be saved", Toast.LENGTH_SHORT).show()
                    return
                }
                val intent = Intent(activity, ShareActivity::class.java)
                intent.putExtra("conditionFromActivity", "BGREMOVER")
                intent.putExtra("fileName", uri.toString())
                AdManager().showAdThenStart(activity, intent, false)
                Toast.makeText(activity, "Image Saved In Photo Collage Folder", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun savePng(activity: Activity, bitmap: Bitmap): Uri? {
        // The millisecond timestamp keeps names apart for saves made in different milliseconds.
        val name = "BgRemover-" + System.currentTimeMillis() + ".png"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Photo Collage")
                val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return null
                // Quality 100 is ignored for PNG, which is lossless; use closes the stream even
                // when compress throws.
                activity.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                uri
            } else {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage")
                dir.mkdirs()
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // Without this scan, gallery apps may not list the new file on versions older than
                // Android 10.
                android.media.MediaScannerConnection.scanFile(activity, arrayOf(file.path), arrayOf("image/png"), null)
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            Log.e("BgRemoverSave", "Saving failed", e)
            null
        }
    }
}
