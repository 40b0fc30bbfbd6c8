/*
 * Acts as an (Any?) -> Unit function object, so it can be passed wherever such a callback is
 * expected; invoke accepts any value and does nothing with it.
 */
package helpers

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity

/**
 * Observer of the drawn mirror picture. MainViewModel saves that bitmap itself and the saved
 * file's Uri goes to UriResultHandler, so nothing is left to do with it here.
 */
class BitmapResultHandler(private val activity: MirrorActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
