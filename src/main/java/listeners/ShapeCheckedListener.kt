/*
 * Maps the checked radio button of ShapesDialog to a ShapeType and hands it to the dialog's
 * listener.
 */
package listeners

import android.widget.RadioGroup
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.ShapesDialog
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import ja.burhanrashid52.photoeditor.shape.ShapeType

/** The shape radio buttons of ShapesDialog: the checked one becomes the drawing shape. */
class ShapeCheckedListener(private val dialog: ShapesDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id falls back to Brush, including the -1 the group reports when its check is
        // cleared.
        val shape: ShapeType = when (checkedId) {
            R.id.lineRadioButton -> ShapeType.Line
            R.id.ovalRadioButton -> ShapeType.Oval
            R.id.rectRadioButton -> ShapeType.Rectangle
            else -> ShapeType.Brush
        }
        // With no listener set, the change is ignored.
        dialog.listener?.onShapeSelected(shape)
    }
}
