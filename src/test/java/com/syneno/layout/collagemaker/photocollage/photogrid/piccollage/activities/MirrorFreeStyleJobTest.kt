/*
 * Robolectric runs for the mirror and free-style editors, from a picked photo through save to the
 * share screen, plus a failed save and Home's permission retry. setUp creates the content
 * providers and grants camera and photo access before each test. openWithPhoto rewrites photo.png
 * and opens the given editor with it. saveAndOpenShare clicks save and polls for the share screen,
 * because the picture is written on another thread. Koin is stopped after each test.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.squareup.picasso.PicassoProvider
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.BackgroundColorsActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.FreeStyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MirrorFreeStyleJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        // A device creates the manifest's providers when the app starts; the host does not.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With both permissions granted, the editors' permission checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After fun stopApp() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /** The intent the picker builds for a picked photo. */
    private fun <T : Activity> openWithPhoto(type: Class<T>): T {
        val photo = File(app.filesDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // photo_path is Uri.parse of a plain path, so the URI has no scheme.
        val intent = Intent(app, type).putExtra("photo_path", Uri.parse(photo.path)).putExtra("conditionFromActivity", "MirrorActivity")
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Reads through the content resolver, so both file paths and content URIs from the share
     * screen can be decoded.
     */
    private fun picture(uri: Uri): Bitmap = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

    /** Save writes on a background thread; returns the share screen it opens. */
    private fun saveAndOpenShare(save: View): Intent {
        save.performClick()
        // Each pass idles the main looper, then sleeps 100 ms of real time so the background save
        // can progress, about five seconds in all. Started intents for other activities are
        // consumed and dropped.
        repeat(50) {
            idle()
            shadowOf(app).nextStartedActivity?.let { if (it.component?.className == ShareActivity::class.java.name) return it }
            Thread.sleep(100)
        }
        throw AssertionError("Save opened no share screen")
    }

    @Test fun mirrorLayoutsThenSaveOpensShareWithThePicture() {
        val mirror = openWithPhoto(MirrorActivity::class.java)
        val layouts = mirror.findViewById<RecyclerView>(R.id.rvMirror)
        val first = mirror.findViewById<View>(R.id.firstImage)
        val second = mirror.findViewById<View>(R.id.secondImage)
        // Selects the mirror layout at the given adapter position and returns both halves'
        // horizontal scale and rotation. Two layouts are told apart by these four values.
        fun tap(position: Int): List<Float> {
            layouts.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btnColor).performClick()
            idle()
            return listOf(first.scaleX, second.scaleX, first.rotation, second.rotation)
        }
        assertNotEquals(tap(1), tap(4))

        val toShare = saveAndOpenShare(mirror.findViewById(R.id.buttonSave))
        // Mirror passes its picture to the share screen in the imageUri extra and tags the source
        // as MIRROR.
        assertEquals("MIRROR", toShare.getStringExtra("conditionFromActivity"))
        assertNotNull(picture(Uri.parse(toShare.getStringExtra("imageUri"))))
        val share = Robolectric.buildActivity(ShareActivity::class.java, toShare).setup().get()
        share.findViewById<View>(R.id.shareIntentBtn).performClick()
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertNotNull(picture(send.getParcelableExtra(Intent.EXTRA_STREAM)!!))
    }

    @Test fun freeStyleBackgroundIsInTheSavedPictureOnTheShareScreen() {
        val freeStyle = openWithPhoto(FreeStyleActivity::class.java)
        // Adapter position 4 in the free-style tools opens the background picker for a result.
        freeStyle.findViewById<RecyclerView>(R.id.rvConstraintTools).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val toBackgrounds = shadowOf(freeStyle).nextStartedActivityForResult
        val backgrounds = Robolectric.buildActivity(BackgroundColorsActivity::class.java, toBackgrounds.intent).setup().get()
        idle()
        backgrounds.findViewById<RecyclerView>(R.id.rvEmoji).getChildAt(1).performClick()
        backgrounds.findViewById<View>(R.id.emojiDoneBtn).performClick()
        // Passes the background picker's result code and intent back to the free-style editor, as
        // the platform would on finish.
        shadowOf(freeStyle).receiveResult(toBackgrounds.intent, shadowOf(backgrounds).resultCode, shadowOf(backgrounds).resultIntent)

        // Save draws the sticker view: the chosen background is inside it, under the stickers.
        val drawn = freeStyle.findViewById<View>(R.id.sticker_view)
        val background = freeStyle.findViewById<View>(R.id.imageViewsetbg)
        // Polls up to 50 times, idling only while the background is still unset.
        repeat(50) { if (background.background == null) { idle(); Thread.sleep(100) } } // Glide decodes off the main thread
        assertNotNull(background.background)
        // Because the background view sits inside the sticker view, drawing the sticker view on
        // save includes the background.
        assertSame(drawn, background.parent)
        val toShare = saveAndOpenShare(freeStyle.findViewById(R.id.saveImageSticker))
        assertEquals("FREESTYLE", toShare.getStringExtra("conditionFromActivity"))
        // Free style passes the saved picture in the fileName extra, not imageUri.
        val saved = picture(Uri.parse(toShare.getStringExtra("fileName")))
        // The saved picture must be the size of the sticker view it was drawn from.
        assertEquals(listOf(drawn.width, drawn.height), listOf(saved.width, saved.height))
        val shown = Robolectric.buildActivity(ShareActivity::class.java, toShare).setup().get().findViewById<ImageView>(R.id.savedImg)
        repeat(50) { if (shown.drawable == null) { idle(); Thread.sleep(100) } }
        assertNotNull(shown.drawable)
    }

    @Test fun mirrorOrFreeStylePictureThatCannotBeWrittenOpensNoShareScreen() {
        val mirror = openWithPhoto(MirrorActivity::class.java)
        // a file stands where the pictures' folder goes, so the picture can't be written
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name)).apply { parentFile!!.mkdirs(); writeText("") }
        mirror.findViewById<View>(R.id.buttonSave).performClick()
        // Nothing can be polled for here, so the test waits a fixed 30 rounds of about 100 ms
        // before checking that no screen started.
        repeat(30) { idle(); Thread.sleep(100) }
        assertNull(shadowOf(app).nextStartedActivity)
        // Opens free style with the same photo.png, rewritten, while the blocking file is still in
        // place.
        openWithPhoto(FreeStyleActivity::class.java).findViewById<View>(R.id.saveImageSticker).performClick()
        repeat(30) { idle(); Thread.sleep(100) }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun homeAsksAgainForThePhotosWhenOnlyTheyWereDeniedOnce() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // the platform's permission as a device describes it; the user denied it once
        shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = Manifest.permission.READ_MEDIA_IMAGES; labelRes = R.string.app_name; descriptionRes = R.string.app_name })
        // The rationale flag tells the app that the user has denied this permission once before.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        home.findViewById<View>(R.id.freestylelayoutBtn).performClick()
        val request = shadowOf(home).lastRequestedPermission
        // Results pair with requestedPermissions by index. This grants the first permission and
        // denies the second, which the test expects to be the photos permission.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The explanation dialog, not a silent failure, must follow the partial denial.
        assertTrue(message, message.contains("Please allow"))
    }
}
