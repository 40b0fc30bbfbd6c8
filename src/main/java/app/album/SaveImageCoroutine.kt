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
import java.util.Random

class SaveImageCoroutine(
    private val viewModel: MainViewModel,
    private val bitmap: Bitmap,
    private val context: Context,
    private val callback: (Uri?) -> Unit
) {

    /**
     * The callback runs synchronously on the calling thread once the write has finished.
     */
    fun invokeSuspend() {
        val uri: Uri? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val ctx = context
            val file =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + ctx.resources.getString(com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R.string.app_name)
                )
            if (!file.exists()) {
                file.mkdirs()
            }
            // Names range from Image-0.png to Image-9999.png, so a repeated number replaces the
            // earlier file.
            val fileName = "Image-" + Random().nextInt(10000) + ".png"
            val imageFile = File(file, fileName)
            if (imageFile.exists()) {
                imageFile.delete()
            }
            try {
                val out = FileOutputStream(imageFile)
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MediaScannerConnection.scanFile(
                ctx, arrayOf<String>(imageFile.path), arrayOf<String>("image/jpeg"), null
            )
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            intent.setData(MainViewModel.getFileUri(ctx, imageFile))
            TedPermissionProvider.context.sendBroadcast(intent)
            MainViewModel.getFileUri(ctx, imageFile)

        } else {
            // The name is fixed, so each save in this branch overwrites the previous image.png.
            val myDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + File.separator + "Photo Collage"
                ), "image.png"
            )
            myDir.parentFile?.mkdirs()
            try {
                // use closes the stream even when compress or the write throws.
                FileOutputStream(myDir).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }

                Uri.fromFile(myDir)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        callback(uri)
    }

}
