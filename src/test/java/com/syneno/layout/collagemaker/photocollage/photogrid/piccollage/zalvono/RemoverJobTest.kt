/*
 * Drives the background-remover screen through Robolectric as a user would: touch drags on its
 * DrawView, the brush-size seek bar, the draw and colour buttons and the colour dialog, then
 * checks the strokes the view recorded. Done must start AddingBgToRemoverImagesActivity with a
 * non-empty image file under filesDir. Back, once confirmed in its dialog, must return to
 * MainActivity and finish the screen. The second test builds the background screen from the intent
 * that Done started, then gives it a path that cannot be read and a picture file that has been
 * deleted.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import dauroi.photoeditor.colorpicker.ColorPickerView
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoverJobTest {
    /**
     * Stops the global Koin context after each test, so the next test's application can start Koin
     * again.
     */
    @After fun stopApp() = stopKoin()

    /**
     * Sends one stroke of three events with down time 0: DOWN at x 10, MOVE at x 40 and UP at x
     * 70, all at y 40.
     */
    private fun drag(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f + 30 * i, 40f, 0))
    }

    @Test fun dragErasesThenDrawsAndDoneOpensTheBackgroundScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES)
        // The intent the picker builds for the Home flow.
        val picked = Intent(app, BackgraoundRemoverClass::class.java)
            .putExtra("photo_path", Uri.parse("android.resource://${app.packageName}/drawable/demo1"))
            .putExtra("conditionFromActivity", "MirrorActivity")
        val remover = Robolectric.buildActivity(BackgraoundRemoverClass::class.java, picked).setup().get()
        // Runs what setup posted to the main looper, so that work is done before the view is
        // touched.
        shadowOf(Looper.getMainLooper()).idle()
        val drawView = remover.findViewById<DrawView>(R.id.drawView)

        // Brush size 35, which is read back below as the erase stroke's width of 35f.
        remover.findViewById<SeekBar>(R.id.sbRemoverSize).progress = 35
        // Before tvRemoverDraw is clicked, a drag erases, so this drag records the CLEAR stroke.
        drag(drawView)
        remover.findViewById<View>(R.id.tvRemoverDraw).performClick()
        remover.findViewById<View>(R.id.tvRemoverColor).performClick()
        // The colour button shows an AlertDialog whose custom frame holds the ColorPickerView as
        // its first child.
        val colorDialog = ShadowDialog.getLatestDialog() as AlertDialog
        (colorDialog.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as ColorPickerView).setColor(Color.RED, true)
        colorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the OK click posted before the second stroke is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        drag(drawView)
        // Strokes are kept in drag order: the first is the erase stroke and the second is the red
        // one. With fewer than two strokes, the destructuring throws.
        val (erased, drawn) = drawView.strokes
        assertEquals(PorterDuff.Mode.CLEAR, erased.mode)
        assertEquals(35f, erased.paint.strokeWidth)
        assertEquals(PorterDuff.Mode.SRC_OVER, drawn.mode)
        assertEquals(Color.RED, drawn.paint.color)

        remover.findViewById<View>(R.id.tvRemoverDone).performClick()
        // nextStartedActivity takes the intent off the queue, so the MainActivity check below sees
        // the intent started after this one.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AddingBgToRemoverImagesActivity::class.java.name, next.component!!.className)
        // imageFilePath is a name relative to filesDir. A non-empty file there shows the edited
        // picture was written by the time the next screen is started.
        assertTrue(File(app.filesDir, next.getStringExtra("imageFilePath")!!).length() > 0)

        remover.findViewById<View>(R.id.ivRemoverBack).performClick()
        // Back asks for confirmation, and tvDialogBackNow in that dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogBackNow).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(remover.isFinishing)
    }

    @Test fun backgroundScreenKeepsItsBackgroundOnAnUnreadablePickAndClosesWithoutItsPicture() {
        val app = RuntimeEnvironment.getApplication()
        val picked = Intent(app, BackgraoundRemoverClass::class.java)
            .putExtra("photo_path", Uri.parse("android.resource://${app.packageName}/drawable/demo1"))
            .putExtra("conditionFromActivity", "MirrorActivity")
        val remover = Robolectric.buildActivity(BackgraoundRemoverClass::class.java, picked).setup().get()
        // Done is clicked with no stroke drawn and still starts the background screen.
        remover.findViewById<View>(R.id.tvRemoverDone).performClick()
        val next = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(AddingBgToRemoverImagesActivity::class.java, next).setup().get()
        val before = screen.frameMain.background
        // Request code 234 with a keyName path to a file that is never created in filesDir.
        screen.onActivityResult(234, Activity.RESULT_OK, Intent().putExtra("keyName", File(app.filesDir, "gone.png").path))
        // Both sides go through safe casts, so two backgrounds that are not bitmaps compare as
        // null == null.
        assertTrue((screen.frameMain.background as? BitmapDrawable)?.bitmap == (before as? BitmapDrawable)?.bitmap)

        // With the picture file gone, a freshly built screen finishes during setup.
        File(app.filesDir, next.getStringExtra("imageFilePath")!!).delete()
        assertTrue(Robolectric.buildActivity(AddingBgToRemoverImagesActivity::class.java, next).setup().get().isFinishing)
    }
}
