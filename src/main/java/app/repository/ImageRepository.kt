/*
 * A cold flow: each collection reads the folder again and emits one list of file URIs.
 */
package app.repository

import android.net.Uri
import android.os.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

/** The pictures the app saved (Pictures/Photo Collage), newest first. */
class ImageRepository(
    private val folder: File = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage"
    )
) {
    fun loadImageList(): Flow<List<Uri>> = flow {
        // listFiles gives null for a missing or unreadable folder, so the flow emits an empty
        // list; the extension test ignores case, so IMG.JPG is kept.
        val files = folder.listFiles { file ->
            file.isFile && file.name.substringAfterLast('.').lowercase() in setOf("png", "jpg", "jpeg")
        } ?: emptyArray()
        emit(files.sortedByDescending { it.lastModified() }.map { Uri.fromFile(it) })
    }
}
