/*
 * Writes a bitmap as a PNG under the public Pictures directory and reports the result through the
 * callback. On Android Q and later, each save creates a new timestamped file in a folder named
 * after the app_name string. That file goes to the media scanner, and the callback gets a
 * FileProvider content Uri. On earlier versions, each save overwrites one fixed image.png in a
 * "Photo Collage" folder and yields a plain file Uri. An IOException on either path gives null.
 * Other exceptions on the pre-Q path escape, and then the callback is never called.
 */
package app.album

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.gun0912.tedpermission.provider.TedPermissionProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveImageCoroutine(
    private val viewModel: MainViewModel,
    private val bitmap: Bitmap,
    private val context: Context,
    private val callback: (Uri?) -> Unit
) {

    fun invokeSuspend() {
        val uri: Uri? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val dir =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + context.resources.getString(com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R.string.app_name)
                )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The millisecond timestamp keeps each saved PNG name distinct, so no earlier image is
            // replaced.
            val fileName = "Image-" + System.currentTimeMillis() + ".png"
            val imageFile = File(dir, fileName)
            if (imageFile.exists()) {
                imageFile.delete()
            }
            // PNG is lossless, so the quality arguments here and in the branch below do not change
            // the output.
            try {
                // use closes the stream even when compress or flush throws.
                FileOutputStream(imageFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                    out.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed write is neither scanned nor handed on: the callback gets null.
                callback(null)
                return
            }
            // Passing a null listener means no completion is reported, so the callback below can
            // run before the scan finishes.
            MediaScannerConnection.scanFile(
                context, arrayOf<String>(imageFile.path), arrayOf<String>("image/png"), null
            )
            // A scan broadcast is also sent, carrying the file's content Uri and sent through
            // TedPermissionProvider.context.
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            intent.setData(MainViewModel.getFileUri(context, imageFile))
            TedPermissionProvider.context.sendBroadcast(intent)
            // As the branch's last expression, this content Uri becomes uri.
            MainViewModel.getFileUri(context, imageFile)

        } else {
            val imageFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + File.separator + "Photo Collage"
                ), "image.png"
            )
            imageFile.parentFile?.mkdirs()
            // Only IOException is caught here, so a failure yields null and the callback still
            // runs.
            try {
                FileOutputStream(imageFile).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }

                // As the try's last expression, this file Uri becomes uri.
                Uri.fromFile(imageFile)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        callback(uri)
    }

}
