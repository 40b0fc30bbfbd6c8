/*
 * Called when a PixelCopy request finishes. It forwards the result code, together with the stored
 * reference holder and the eb_2 owner, to the static eb_2.a.
 */
package app.tasks

import android.view.PixelCopy
import com.inmobi.media.eb_2
import kotlin.jvm.internal.Ref

class PixelCopyCallback(
        val copyTarget: Ref.ObjectRef<*>,
        val mediaOwner: eb_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        eb_2.a(copyTarget,mediaOwner,copyResult)
    }
}
