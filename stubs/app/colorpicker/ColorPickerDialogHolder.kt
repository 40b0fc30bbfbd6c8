// Stand-in for QuadFlask's ColorPickerDialogBuilder (not served): the picker whose colours the dialog's OK reads.
package app.colorpicker

class ColorPickerDialogHolder(val colorPicker: Picker) {
    class Picker(var selectedColor: Int, val allColors: Array<Int?>)
}
