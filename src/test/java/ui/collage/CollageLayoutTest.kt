/*
 * Checks CollageLayout on three cells that split a 1000x600 canvas into vertical thirds, with a
 * photo only in the first cell. It checks the cells' pixel margins and sizes, the matrix that fits
 * the photo into its cell, and the size renderBitmap returns.
 */
package ui.collage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.RelativeLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import photo.editor.PhotoItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollageLayoutTest {
    /**
     * Bounds are given as fractions of the canvas, from 0 to 1 on each axis.
     */
    private fun cell(left: Float, top: Float, right: Float, bottom: Float, path: String? = null) =
        PhotoItem().apply { bounds.set(left, top, right, bottom); imagePath = path }

    @Test fun cellsTileTheCanvasWithoutGapsAndRenderAtOutputScale() {
        val photo = File.createTempFile("cell", ".png")
        photo.outputStream().use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val third = 1f / 3f
        val cells = arrayListOf(cell(0f, 0f, third, 1f, photo.path), cell(third, 0f, 2 * third, 1f), cell(2 * third, 0f, 1f, 1f))
        val layout = CollageLayout(RuntimeEnvironment.getApplication(), cells)

        // The canvas is 1000x600. The first argument, 2, is the output scale, which makes
        // renderBitmap return 2000x1200 below.
        layout.layoutItems(2f, 0f, 0f, 1000, 600)

        val params = layout.items.map { it.layoutParams as RelativeLayout.LayoutParams }
        // Margins are truncated: 1000 * 1/3 = 333.3 gives 333, and 1000 * 2/3 = 666.7 gives 666,
        // not 667.
        assertEquals(listOf(0, 333, 666), params.map { it.leftMargin })
        // each cell starts where the previous one ends and the last one reaches the right edge
        assertEquals(listOf(333, 666, 1000), params.map { it.leftMargin + it.width })
        assertEquals(listOf(600, 600, 600), params.map { it.height })
        // the 40x20 photo covers its 333x600 cell: scaled by 30 and centred horizontally
        val points = floatArrayOf(0f, 0f, 40f, 20f)
        layout.items[0].imageMatrix.mapPoints(points)
        // The scale is max(333 / 40, 600 / 20) = 30, so the photo is 1200 wide. It starts at (333
        // - 1200) / 2 = -433.5 and ends at 766.5.
        assertEquals(-433.5f, points[0], 0.01f)
        assertEquals(766.5f, points[2], 0.01f)
        assertEquals(0f, points[1], 0.01f)
        assertEquals(600f, points[3], 0.01f)

        val rendered = layout.renderBitmap()
        assertEquals(2000, rendered.width)
        assertEquals(1200, rendered.height)
    }
}
