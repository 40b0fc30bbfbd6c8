/*
 * Lets the user pick one image with TedImagePicker and shows its path in a toast. It then copies
 * the image into a new temporary JPEG in the app cache and opens a system chooser that shares the
 * copy through a FileProvider content URI.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import gun0912.tedimagepicker.builder.TedImagePicker
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class NewImagePicker : AppCompatActivity() {
    companion object {
        const val PICK_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_image_picker)

        // Pick a single image, copy it to the cache and offer it for sharing.
        TedImagePicker.with(this).start { uri ->
            val pickedPath = uri.path.toString()
            Toast.makeText(this@NewImagePicker, pickedPath, Toast.LENGTH_SHORT).show()

            if (PICK_FLAG == 0) {


                // The picked URI is read through the content resolver rather than opened as a file
                // path.
                val input: InputStream? = this.contentResolver.openInputStream(uri)
                //Copy it to cache
                val cache = File.createTempFile("myimage", ".jpg", cacheDir)
                val out = FileOutputStream(cache)
                // The bytes are copied in 4096-byte chunks. read returns the number of bytes it
                // filled, or -1 at end of stream, which ends the loop. Only the first len bytes of
                // each chunk are written, because the last read can fill just part of the buffer.
                val buf = ByteArray(1024 * 4)
                var len: Int = -1
                while (((input!!.read(buf)).also { len = it }) != -1) {
                    out.write(buf, 0, len)
                }
                out.flush()
                out.close()
                input.close()

                //cache is the outputfile that is returned.
                val outputFile = File(cacheDir, cache.name)

                // The authority is the package name plus ".fileprovider". It must match a
                // FileProvider declared for the app, or getUriForFile throws
                // IllegalArgumentException.
                val contentUri: Uri =
                    FileProvider.getUriForFile(this, application.packageName + ".fileprovider", outputFile)

                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // The MIME type is fixed as image/jpeg, which matches the .jpg suffix of the cache
                // file.
                shareIntent.setType("image/jpeg")
                startActivity(Intent.createChooser(shareIntent, "Select App"))
            }
        }
    }
}
