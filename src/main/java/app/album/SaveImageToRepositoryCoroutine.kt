/*
 * Runs the PNG save on the IO dispatcher and posts its Uri, or null on failure, to
 * imageUriLiveData. postValue is needed because the callback fires off the main thread.
 */
package app.album

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageToRepositoryCoroutine(private val viewModel: MainViewModel, private val context: Context, private val bitmap: Bitmap) {
    suspend fun invokeSuspend() {
       withContext(Dispatchers.IO) {
               SaveImageCoroutine(viewModel, bitmap, context) { uri ->
                   viewModel.imageUriLiveData.postValue(uri)
               }.invokeSuspend()
       }

    }


}
