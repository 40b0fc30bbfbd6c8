/*
 * Holds observable state: the folder's image list, the last captured bitmap and the Uri of the
 * last saved image. Loading collects the repository's flow into imageListFlow. Capturing runs the
 * bitmap step to completion before the save step, which reads its input back out of
 * bitmapLiveData.
 */
package app.album

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

class MainViewModel(val repository: ImageRepository) : ViewModel() {
    val imageUriLiveData = MutableLiveData<Uri>()
    val bitmapLiveData = MutableLiveData<Bitmap>()
    val isLoading = MutableLiveData(false)
    val imageListFlow = MutableStateFlow<List<Uri>>(emptyList())

    fun loadImagesFromFolder() {
        // flowOn moves the upstream loading onto IO while collection stays in viewModelScope, and
        // each emitted list replaces the previous value.
        viewModelScope.launch {
            repository.loadImageList()
                .flowOn(Dispatchers.IO)
                .collect { images ->
                    imageListFlow.value = images
                }
        }
    }


    /** Draws [view] into bitmapLiveData, then saves it as a PNG and posts its Uri to imageUriLiveData. */
    fun createBitmapFromView(view: View) {
        viewModelScope.launch {
            CreateBitmapFromViewCoroutine(this@MainViewModel, view).invokeSuspend()
            // LiveData.value is nullable, so a null here ends the coroutine without saving.
            val bitmap = bitmapLiveData.value ?: return@launch
            SaveImageToRepositoryCoroutine(this@MainViewModel, view.context.applicationContext, bitmap).invokeSuspend()
        }
    }

    companion object {
        /**
         * The authority is the package name plus ".fileprovider". getUriForFile throws unless a
         * FileProvider is registered under exactly that authority and its paths cover the file.
         */
        fun getFileUri(context: Context, file: File): Uri {
            return FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        }
    }
}
