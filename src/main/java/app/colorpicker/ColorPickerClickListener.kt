package app.colorpicker

import android.content.DialogInterface
import app.zalvono.ZalvoNoHolder

// Click listener of the color picker dialog
class ColorPickerClickListener(
    val dialog: ColorPickerDialogHolder,
    val remover: ZalvoNoHolder
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        with(dialog.colorPicker) {
            // Get selected color value
            val selectedColor = selectedColor
            // Result is not used
            allColors
            with(remover.zalvoNo) {
                strokeColor = selectedColor
                // Uses the strokeColor just set and keeps the current pencil size and blend mode;
                // throws if drawView is null.
                drawView!!.updateBrush(strokeSizePencil, strokeColor, blendMode)
            }
        }
    }
}
