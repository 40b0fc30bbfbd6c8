/*
 * Holds the picker's selection settings, both defaulting to one image.
 */
package app.imagepicker

/** What ImagePickerActivity lets the user pick: [mode] 1 = one image, 2 = several, up to [maxCount]. */
class ImagePickerConfig {
    @JvmField
    var mode: Int = 1
    @JvmField
    var maxCount: Int = 1
}
