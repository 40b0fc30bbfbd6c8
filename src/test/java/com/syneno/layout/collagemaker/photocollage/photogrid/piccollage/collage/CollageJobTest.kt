/*
 * Robolectric runs of the collage editor from three picked photos: layouts, text and stickers,
 * save and share, the template opened from a frame, the space bar, the text screen's font, and a
 * save that cannot be written. openCollage fills the picker's gallery with three solid-colour
 * PNGs, ticks them all and opens FrameDetailActivity from the result. collageTab opens the layout
 * list, and tap taps an element at the centre of its mapped bounds. ClickThrottle.lastClickTime is
 * zeroed before throttled clicks, so a click right after another is not dropped.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.ImagePickerConfig
import app.sticker.TemplateDetailActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.PhotoPicker
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ShareActivity
import elements.CollageElement
import elements.TextElement
import elements.TextElementData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import utils.ClickThrottle
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CollageJobTest {
    @After fun stopApp() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazily writes red, green and blue 60x40 PNGs as photo0 to photo2 and keeps their paths in
     * that order.
     */
    private val photos by lazy {
        listOf(Color.RED, Color.GREEN, Color.BLUE).mapIndexed { i, color ->
            File(app.filesDir, "photo$i.png").apply {
                outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The activity the app starts next; a save finishes off the main thread. */
    private fun started(): Intent {
        // Tries up to 50 times, sleeping 100 ms and idling between tries, because a save starts
        // its next screen from another thread.
        repeat(50) { shadowOf(app).nextStartedActivity?.let { return it }; Thread.sleep(100); idle() }
        throw AssertionError("nothing started")
    }

    /** Home's collage picker (as its Collage tile sets it up) with three photos ticked, then Done. */
    private fun openCollage(): FrameDetailActivity {
        ImagePickerActivity.config = ImagePickerConfig().apply { mode = 2; maxCount = 10 }
        val picker = launch(ImagePickerActivity::class.java, Intent(app, ImagePickerActivity::class.java).putExtra("FromActivity", "Collage"))
        // Replaces the gallery's contents with the three files, so no device photos are needed.
        // notifyDataSetChanged makes the list rebind.
        PhotoPicker.galleryAdapter!!.images = ArrayList(photos.map { Uri.parse(it) })
        val gallery = picker.findViewById<RecyclerView>(R.id.rvGallery)
        gallery.adapter!!.notifyDataSetChanged()
        gallery.layout(0, 0, 1000, 1000)
        // Ticks them in order, and the collage cells keep that order.
        for (i in 0 until 3) gallery.getChildAt(i).performClick()
        picker.findViewById<View>(R.id.btnPickerDone).performClick()
        return launch(FrameDetailActivity::class.java, started())
    }

    private fun collageTab(collage: FrameDetailActivity): List<TextView> {
        ClickThrottle.lastClickTime = 0
        collage.findViewById<View>(R.id.btnCollage).performClick()
        val list = collage.templateRecyclerView
        // The list is laid out wide enough that all six entries get child views. Each entry is a
        // TextView.
        list.layout(0, 0, 2000, 100)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun tap(layer: View, element: CollageElement) {
        // Maps the element's bitmap bounds through its matrix to layer coordinates, so the tap
        // lands at the element's visible centre.
        val rect = RectF(0f, 0f, element.bitmap.width.toFloat(), element.bitmap.height.toFloat()).also { element.matrix.mapRect(it) }
        val time = SystemClock.uptimeMillis()
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0))
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0))
    }

    @Test fun frameCollageChangesLayoutEditsItemsAndSharesTheSavedPicture() {
        val collage = openCollage()
        val tab = collageTab(collage)
        assertEquals(listOf("1x3", "2x2", "3x1", "frame_1", "frame_2", "frame_3"), tab.map { it.text.toString() })
        tab[0].performClick()
        // one column: three full-width cells stacked, holding the picked photos
        assertEquals(photos, collage.collageView.items.map { it.photoItem.imagePath })
        // Each later cell starts about 95 px lower, so the three cells stack in one column.
        assertEquals(listOf(0, 95, 191), collage.collageView.items.map { (it.layoutParams as RelativeLayout.LayoutParams).topMargin })

        ClickThrottle.lastClickTime = 0
        collage.findViewById<View>(R.id.btnText).performClick()
        // The text button starts the text screen for a result. Returning content adds a
        // TextElement as the first element.
        shadowOf(collage).receiveResult(started(), Activity.RESULT_OK, Intent().putExtra("content", "Hello"))
        val text = collage.stickerView.elements[0] as TextElement
        tap(collage.stickerView, text)
        // Entry 0 of the item menu is Edit. The edit screen gets the current content, and its
        // result replaces that content in place.
        collage.itemPicker.track.getChildAt(0).performClick() // Edit
        val edit = started()
        assertEquals("Hello", edit.getStringExtra("content"))
        shadowOf(collage).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("content", "Bye"))
        assertEquals("Bye", (text.textData as TextElementData).content)

        // two stickers from the sheet: unticking the second, then the menu's Delete on the first, leave the text
        repeat(50) { if (collage.stickerGrid.adapter == null) { Thread.sleep(100); idle() } } // the sheet loads on the thread pool
        collage.findViewById<View>(R.id.btnSticker).performClick()
        val stickers = collage.stickerGrid.also { it.measure(0, 0); it.layout(0, 0, 1000, 1000) }
        stickers.getChildAt(0).findViewById<View>(R.id.ivIcon).performClick()
        stickers.getChildAt(1).findViewById<View>(R.id.ivIcon).performClick()
        stickers.getChildAt(1).findViewById<View>(R.id.ivIcon).performClick()
        // elements[1] is the first sticker, since the text was added before it.
        tap(collage.stickerView, collage.stickerView.elements[1])
        collage.itemPicker.track.getChildAt(1).performClick() // Delete
        assertEquals(listOf<CollageElement>(text), collage.stickerView.elements)

        collage.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        val share = launch(ShareActivity::class.java, started())
        share.findViewById<View>(R.id.shareIntentBtn).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream must open and hold some bytes.
        assertTrue(app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.isNotEmpty())
    }

    @Test fun frameFromTheCollageTabOpensTheTemplateCollageWithThePhotosUnderIt() {
        val collage = openCollage()
        collageTab(collage)[3].performClick() // frame_1
        val template = launch(TemplateDetailActivity::class.java, started())

        // Frame frame_1 is 300 wide, and its mask widths are 150, 150 and 300.
        assertEquals(300, template.collageView.templateWidth)
        // the default grid of three under the 300x300 frame: each cell a photo in a masked view
        val cells = template.collageView.photoImageViews
        assertEquals(photos, cells.map { it.photoItem.imagePath })
        assertEquals(listOf(150, 150, 300), cells.map { it.maskImage.width })
        cells.forEach { assertNotNull(it.image) }
        // the menu's Delete empties the template's first cell; the collage under it keeps that photo
        val time = SystemClock.uptimeMillis()
        // A tap at (5, 5) falls inside the first cell and opens its photo menu, whose entry 2 is
        // Delete.
        cells[0].dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        cells[0].dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5f, 5f, 0))
        template.collageView.photoMenu.track.getChildAt(2).performClick()
        assertNull(cells[0].image)
        // The collage's own bitmap is still usable, so the template's delete did not recycle it.
        assertFalse(collage.collageView.items[0].image.isRecycled)

        template.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        val saved = started()
        assertEquals(ShareActivity::class.java.name, saved.component!!.className)
        // The saved file, found through the imageUri extra, must be non-empty.
        assertTrue(File(Uri.parse(saved.getStringExtra("imageUri")).path!!).length() > 0)
    }

    @Test fun spaceBarFollowsEveryMoveAndTheTextScreenGivesTheChosenFont() {
        val collage = openCollage()
        collageTab(collage)[0].performClick()
        collage.spaceBar.progress = 150 // within a second of the tap
        // Allows 0.01 for float rounding.
        assertEquals(FrameDetailActivity.spaceUnit / 2, collage.space, 0.01f)

        collageTab(collage)[3].performClick() // frame_1
        val template = launch(TemplateDetailActivity::class.java, started())
        ClickThrottle.lastClickTime = 0
        template.findViewById<View>(R.id.btnText).performClick()
        val text = launch(AddTextItemActivity::class.java, started())
        val fonts = text.findViewById<Spinner>(R.id.spinner)
        repeat(50) { if (fonts.adapter == null) { Thread.sleep(100); idle() } } // the fonts are listed on the thread pool
        // The expected font is the second file in assets/fonts. Spinner position 2 maps to it, so
        // one entry comes before the asset fonts.
        fonts.setSelection(2)
        idle()
        text.textInput.setText("Hi")
        ClickThrottle.lastClickTime = 0
        text.doneButton.performClick()
        assertEquals("assets://fonts/" + app.assets.list("fonts")!![1], shadowOf(text).resultIntent.getStringExtra("font"))
    }

    @Test fun collageThatCannotBeWrittenOpensNoShareScreen() {
        val collage = openCollage()
        // a file stands where the Photo Collage folder goes, so the picture can't be written
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage").apply { parentFile!!.mkdirs(); writeText("") }
        // Clears earlier toasts, so only one shown by this save ends the poll.
        ShadowToast.reset()
        collage.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        repeat(50) { if (ShadowToast.getLatestToast() == null) { Thread.sleep(100); idle() } }
        // The toast must carry the write error's message, and no share screen may start.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not a directory"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
