/*
 * Error callback for the picker's result stream that only casts the error to Throwable, so a
 * non-Throwable value throws ClassCastException.
 */
package app.imagepicker2

class ImagePickErrorHandler(
    private val builder: PickerBuilder<*>
) : (Any) -> Unit {

    override fun invoke(error: Any) {
        // Errors are ignored.
        val throwable = error as Throwable
    }
}
