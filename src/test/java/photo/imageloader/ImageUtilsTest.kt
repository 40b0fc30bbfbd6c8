package photo.imageloader

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageUtilsTest {
    @Test fun loadsACollagePhotoFromAFilePath() {
        val source = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888)
        source.setPixel(3, 2, Color.RED)
        val file = File.createTempFile("photo", ".png")
        // PNG is lossless, so the red pixel can be compared exactly after loading.
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val loaded = ImageUtils.loadBitmap(RuntimeEnvironment.getApplication(), file.path)

        assertEquals(10, loaded.width)
        assertEquals(8, loaded.height)
        assertEquals(Color.RED, loaded.getPixel(3, 2))
    }

    @Test fun badDrawableOrMissingAssetGivesNull() {
        val context = RuntimeEnvironment.getApplication()
        assertNull(ImageUtils.loadBitmap(context, "drawable://not-a-number"))
        assertNull(ImageUtils.loadBitmap(context, "assets://missing.png"))
    }
}
