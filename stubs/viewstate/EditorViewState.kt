// Stand-in for PhotoEditor's view state: the views added to the editor and those undone, for redo.
package viewstate

import android.view.View
import java.util.Stack

class EditorViewState {
    val addedViews: MutableList<View> = ArrayList()
    val redoViews: Stack<View> = Stack()

    fun addedViewsCount(): Int = addedViews.size
}
