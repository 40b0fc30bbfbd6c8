package ui.aspectratio

import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView

class AspectRatioSelectListener(
    private val recyclerView: AspectRatioRecyclerView
): (Any) -> Unit {

    /**
     * The argument must be an AspectRatioItemViewState; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        val viewState = p1 as AspectRatioItemViewState

        val list = recyclerView.aspectRatioItemViewStateList
        // This is -1 when the state is not in the list.
        val oldSelectedAspectRatioIndex = list.indexOf(viewState)

        recyclerView.select(oldSelectedAspectRatioIndex)

        recyclerView.selectedIndex = oldSelectedAspectRatioIndex
        recyclerView.aspectRatioItemViewStateList = list
        recyclerView.aspectRatioListAdapter.updateItemList(list)
        recyclerView.onItemSelectedListener?.invoke(viewState)
    }
}
