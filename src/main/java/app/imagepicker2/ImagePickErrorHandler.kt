package app.imagepicker2

/**
 * Receives pick failures as Throwable; the cast throws for any other argument type.
 */
class ImagePickErrorHandler(
    private val builder: PickerBuilder<*>
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // Errors are ignored.
        val throwable = p1 as Throwable
    }
}
