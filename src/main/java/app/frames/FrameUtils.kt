/*
 * Lists assets/frames sorted by name, each prefixed with frames/; a null listing gives an empty
 * list.
 */
package app.frames

import android.content.Context

/** The collage frame images bundled under assets/frames, as asset paths. */
object FrameUtils {
    @JvmStatic
    fun getFrameImages(context: Context): List<String> =
        (context.assets.list("frames") ?: emptyArray()).sorted().map { "frames/$it" }
}
