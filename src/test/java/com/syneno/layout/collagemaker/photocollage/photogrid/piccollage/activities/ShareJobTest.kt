/*
 * Writes an 8x8 PNG into the public Pictures/Photo Collage folder, then shares it twice. The first
 * share goes through the album grid and the image viewer, the second through the share screen as
 * the background remover opens it. assertShares consumes the next started activity, so each call
 * must follow exactly one share click.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareJobTest {
    @After fun stopApp() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper for ten seconds after setup, so posted loading has run before views
     * are read.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return activity
    }

    // Share starts a chooser for ACTION_SEND whose stream the app's own provider opens with the picture's bytes.
    private fun assertShares(picture: File) {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The bytes read back through the stream URI must equal the file's, so the provider serves
        // the very file.
        assertArrayEquals(picture.readBytes(), app.contentResolver.openInputStream(stream)!!.readBytes())
    }

    @Test fun albumPictureAndSavedPictureAreShared() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage")
        // The album lists this folder, so this picture becomes the grid's first tile.
        val picture = File(folder.apply { mkdirs() }, "Image-1.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val album = launch(MyAlbumNewActivity::class.java, Intent(app, MyAlbumNewActivity::class.java))
        val grid = album.findViewById<RecyclerView>(R.id.recyclerViewFont)
        // measure(0, 0) measures with unspecified size in both directions. The layout that follows
        // makes the grid create its child views.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.getChildAt(0).performClick()
        val viewer = launch(ImageViewActivity::class.java, shadowOf(app).nextStartedActivity)
        viewer.findViewById<View>(R.id.shareImageBtnIntent).performClick()
        assertShares(picture)

        // The background remover's save opens the share screen on the saved picture.
        val share = launch(ShareActivity::class.java, Intent(app, ShareActivity::class.java)
            .putExtra("conditionFromActivity", "BGREMOVER").putExtra("fileName", Uri.fromFile(picture).toString()))
        share.findViewById<View>(R.id.shareIntentBtn).performClick()
        assertShares(picture)
    }
}
