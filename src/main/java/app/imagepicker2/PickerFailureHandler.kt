/*
 * Error callback that keeps a ContextHolderState as its PickerBuilder and only casts each error to
 * Throwable.
 */
package app.imagepicker2

class PickerFailureHandler(
    holder: ContextHolderState
) : (Any) -> Unit {

    private val builder: PickerBuilder<*> = holder

    override fun invoke(error: Any) {
        // Errors are ignored.
        val throwable = error as Throwable
    }
}
