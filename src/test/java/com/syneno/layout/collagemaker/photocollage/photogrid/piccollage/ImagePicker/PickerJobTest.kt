/*
 * Drives the image picker under Robolectric the way a Home tile opens it, taps the first gallery
 * entry and checks what the next screen receives. pickDemo is used twice: once in single-pick
 * mode, where the editor is built from the started intent, and once in multi-pick mode, where the
 * collage gets a file path. ImagePickerActivity.config is a shared static, so pickDemo assigns it
 * before building each picker. Koin is stopped after every test so the next application start can
 * start it again.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.ImagePickerConfig
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.EditImageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import ja.burhanrashid52.photoeditor.PhotoEditorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PickerJobTest {
    @After fun stopApp() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the picker as a Home tile does, taps entry 0 (the demo picture), returns what it starts. */
    private fun pickDemo(from: String, mode: Int): Intent {
        // Mode 2 allows up to ten pictures and needs the Done button. Any other mode allows one
        // picture, and tapping the entry is enough to start the next screen.
        ImagePickerActivity.config = ImagePickerConfig().apply { this.mode = mode; maxCount = if (mode == 2) 10 else 1 }
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java,
            Intent(app, ImagePickerActivity::class.java).putExtra("FromActivity", from)).setup().get()
        // Lets work posted to the main looper while the gallery fills run before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val gallery = picker.findViewById<RecyclerView>(R.id.rvGallery)
        // A RecyclerView creates child views only once it is laid out. Without this, getChildAt(0)
        // returns null.
        gallery.layout(0, 0, 1000, 1000)
        // The first entry must be the app's bundled resource picture, not a device photo, so the
        // tests do not depend on the device's storage.
        assertEquals("android.resource", PhotoPicker.galleryAdapter!!.images[0].scheme)
        gallery.getChildAt(0).performClick()
        if (mode == 2) picker.findViewById<View>(R.id.btnPickerDone).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test fun demoPictureOpensInTheEditorAndTheCollage() {
        // From EditClick in single mode, the editor is built straight from the intent the picker
        // started. Its source view must then hold a decoded bitmap.
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, pickDemo("EditClick", 1)).setup().get()
        val source = editor.findViewById<PhotoEditorView>(R.id.photoEditorView).source
        assertNotNull((source.drawable as BitmapDrawable).bitmap)

        val path = pickDemo("Collage", 2).getStringArrayListExtra("selectedImages")!![0]
        // The collage gets a plain path with no URI scheme rather than the android.resource URI,
        // and BitmapFactory.decodeFile must be able to read it.
        assertEquals(null, Uri.parse(path).scheme)
        assertNotNull(BitmapFactory.decodeFile(path))
    }
}
