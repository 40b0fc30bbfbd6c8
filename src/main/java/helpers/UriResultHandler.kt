/*
 * Callback run with the Uri of the saved mirror picture: it stores the Uri on the activity and
 * then starts ShareActivity with it.
 */
package helpers

import android.content.Intent
import android.net.Uri
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ShareActivity

/** The mirror picture is saved: keep its Uri and open the share screen with it. */
class UriResultHandler(private val activity: MirrorActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or non-Uri values are ignored.
        val uri = value as? Uri ?: return
        activity.savedUri = uri
        val intent = Intent(activity, ShareActivity::class.java)
        // The Uri is passed as a string under imageUri, alongside a marker that names the mirror
        // screen.
        intent.putExtra("conditionFromActivity", "MIRROR")
        intent.putExtra("imageUri", uri.toString())
        activity.startActivity(intent)
    }
}
