/*
 * Selection handler for an AspectRatioRecyclerView. It finds the clicked view state in the view's
 * list, selects that index, writes the index and list back to the view and its adapter, and then
 * notifies the view's listener.
 */
package ui.aspectratio

import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView

class AspectRatioSelectListener(
    private val recyclerView: AspectRatioRecyclerView
): (Any) -> Unit {

    override fun invoke(item: Any) {
        val viewState = item as AspectRatioItemViewState

        val list = recyclerView.aspectRatioItemViewStateList
        // indexOf uses data-class equality, so both the item and isSelected must match; if nothing
        // matches, -1 is passed on.
        val newSelectedIndex = list.indexOf(viewState)

        recyclerView.select(newSelectedIndex)

        recyclerView.selectedIndex = newSelectedIndex
        recyclerView.aspectRatioItemViewStateList = list
        recyclerView.aspectRatioListAdapter.updateItemList(list)
        recyclerView.onItemSelectedListener?.invoke(viewState)
    }
}
