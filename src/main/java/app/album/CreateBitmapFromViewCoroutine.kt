/*
 * Captures the view's drawing cache on the main thread as a new Bitmap, then stores that bitmap in
 * the view model's bitmapLiveData.
 */
package app.album

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateBitmapFromViewCoroutine(private val viewModel: MainViewModel, private val view: View ) {

        suspend fun invokeSuspend() {
            val bitmap = withContext(Dispatchers.Main) {
                // Destroying the cache first makes the build that follows capture the view as it
                // looks now, not an earlier cache.
                view.destroyDrawingCache()
                view.buildDrawingCache()
                val drawingCache = view.drawingCache!!
                Bitmap.createBitmap(drawingCache)
            }
            viewModel.bitmapLiveData.setValue(bitmap)
        }

}
