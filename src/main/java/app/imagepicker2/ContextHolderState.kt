/*
 * A PickerBuilder, built with argument 0, that also holds a weakly referenced Context.
 */
package app.imagepicker2

import android.content.Context
import java.lang.ref.WeakReference

class ContextHolderState(val contextRef: WeakReference<Context>) : PickerBuilder<ContextHolderState>(0)
