/*
 * Two Robolectric runs of the photo editor on a small PNG written to the app's files dir. The
 * first applies the brightness filter, saves, checks the written picture and the preview screen,
 * then shares. The second swaps the picture through a gallery result, hands it to the background
 * remover, and checks that nothing is left scheduled on the main looper after the editor is
 * destroyed. idle advances the main looper, and field reads private state by reflection where no
 * view exposes it.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tools.ToolAdapter
import tools.ToolType
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@RunWith(RobolectricTestRunner::class)
class PhotoEditJobTest {
    @After fun stopApp() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones. A
     * wrong name throws NoSuchFieldException.
     */
    private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test fun filteredPictureIsSavedPreviewedAndShared() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val picked = File(app.filesDir, "picked.png")
        // A blank 40x30 ARGB picture, written as PNG at full quality.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The intent the picker builds for a gallery picture of the Photo Editor tile.
        val picker = Intent(app, EditImageActivity::class.java).putExtra("photo_path", Uri.parse(picked.path))
            .putExtra("conditionFromActivity", "MirrorActivity")
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, picker).setup().get()
        idle()
        val tools = editor.findViewById<RecyclerView>(R.id.rvConstraintTools)
        // The tool's position is looked up in ToolAdapter.editorTools, so the click still lands on
        // the filter tool if the tool order changes.
        tools.getChildAt(ToolAdapter.editorTools.indexOfFirst { it.type == ToolType.FILTER }).performClick()
        idle()
        // The filter list is indexed by PhotoFilter ordinal, so this click selects BRIGHTNESS.
        editor.findViewById<RecyclerView>(R.id.rvFilterView).getChildAt(PhotoFilter.BRIGHTNESS.ordinal).performClick()
        idle()
        val editorView = editor.findViewById<PhotoEditorView>(R.id.photoEditorView)
        val filterView = field(editorView, "mImageFilterView")!!
        // The effect the filter view holds must be the one tapped.
        assertEquals(PhotoFilter.BRIGHTNESS, field(filterView, "mCurrentEffect"))

        editor.findViewById<View>(R.id.imgSave).performClick()
        // Blocks until an empty task submitted to the save helper's executor has run. The save's
        // background step is then done before savedImageUri is read.
        editor.fileSaveHelper!!.executor.submit {}.get()
        idle()
        val saved = editor.savedImageUri!!
        val written = ByteArrayOutputStream()
        // Captures the bytes the app writes to the saved URI. It is registered before the frame is
        // resumed, because the picture is written only after that.
        shadowOf(app.contentResolver).registerOutputStream(saved, written)
        // The host renders no GL frame: the filter view's frame is handed on as the GPU would.
        @Suppress("UNCHECKED_CAST")
        (field(filterView, "bitmapReadyContinuation") as Continuation<Bitmap>)
            .resume(Bitmap.createBitmap(editorView.width, editorView.height, Bitmap.Config.ARGB_8888))
        idle()
        val picture = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size())
        // The written picture must have the editor view's size, which here is the size of the
        // bitmap passed to resume.
        assertEquals(editorView.width to editorView.height, picture.width to picture.height)
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, preview.component!!.className)
        // The preview gets the saved URI as a string extra, not as a Uri.
        assertEquals(saved.toString(), preview.getStringExtra("imageUri"))

        editor.findViewById<View>(R.id.imgShare).performClick()
        // Share starts a chooser, and the real send intent travels inside it as EXTRA_INTENT.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(saved, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The read grant lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /**
     * The pictures first.png and second.png differ only by name. The background remover's
     * photo_path shows which one the editor currently holds.
     */
    @Test fun aNewGalleryPictureGoesToTheBackgroundRemoverAndTheCounterStopsWithTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val (first, second) = listOf("first.png", "second.png").map { name ->
            File(app.filesDir, name).apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        val picker = Intent(app, EditImageActivity::class.java).putExtra("photo_path", Uri.parse(first.path))
            .putExtra("conditionFromActivity", "MirrorActivity")
        val controller = Robolectric.buildActivity(EditImageActivity::class.java, picker).setup()
        val editor = controller.get()
        idle()
        // The gallery button starts the picker for a result. receiveResult returns second.png to
        // the editor as if the user had picked it there.
        editor.findViewById<View>(R.id.imgGallery).performClick()
        // The result the picker gives a caller that opened it for a result.
        shadowOf(editor).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(second)))
        // A wide layout makes every tool get a child view, so any index from editorTools can be
        // clicked.
        val tools = editor.findViewById<RecyclerView>(R.id.rvConstraintTools).apply { layout(0, 0, 10000, 300) }
        tools.getChildAt(ToolAdapter.editorTools.indexOfFirst { it.type == ToolType.BACKGROUND_REMOVER }).performClick()
        // The new picture is passed on as Uri.parse of its path, the same form the picker's own
        // intent uses.
        assertEquals(Uri.parse(second.path), shadowOf(app).nextStartedActivity.getParcelableExtra<Uri>("photo_path"))

        controller.pause().stop().destroy()
        idle()
        // Duration.ZERO means the main looper has nothing scheduled, so any repeating task the
        // editor posts has stopped with it.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }
}
