/*
 * Receives a picked colour as an ARGB int and a font as an asset path.
 */
package pickers

/** The text screens' answer to the colour and font pickers. */
interface FontPickListener {
    fun onColorSelected(selectedColorValue: Int)
    fun onFontSelected(fontId: String?)
}
