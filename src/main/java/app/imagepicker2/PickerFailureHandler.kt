package app.imagepicker2

/**
 * Accepts only a Throwable; any other argument throws ClassCastException on the cast.
 */
class PickerFailureHandler(
    holder: ContextHolderState
) : (Any) -> Unit {

    private val builder = holder as PickerBuilder<*>

    override fun invoke(p1: Any) {
        // Errors are ignored.
        val throwable = p1 as Throwable
    }
}
