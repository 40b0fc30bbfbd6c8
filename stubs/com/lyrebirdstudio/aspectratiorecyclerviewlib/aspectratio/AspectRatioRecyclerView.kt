// Stand-in for Croppy's AspectRatioRecyclerView (com.lyrebirdstudio.aspectratiorecyclerviewlib): a horizontal list of crop ratios, one selected.
package com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.aspectratio.AspectRatioItemViewState

class AspectRatioRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var aspectRatioItemViewStateList: List<AspectRatioItemViewState> = emptyList()
    var selectedIndex = -1
    var onItemSelectedListener: ((AspectRatioItemViewState) -> Unit)? = null
    val aspectRatioListAdapter = AspectRatioListAdapter()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = aspectRatioListAdapter
    }

    /** Marks the item at index as the only selected one. */
    fun select(index: Int) {
        aspectRatioItemViewStateList.forEachIndexed { i, state -> state.isSelected = i == index }
    }

    class AspectRatioListAdapter : Adapter<AspectRatioListAdapter.ViewHolder>() {
        private var items: List<AspectRatioItemViewState> = emptyList()
        var onItemClicked: ((AspectRatioItemViewState) -> Unit)? = null

        fun updateItemList(list: List<AspectRatioItemViewState>) {
            items = list
            notifyDataSetChanged()
        }

        class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.textView.text = item.aspectRatioItem.aspectRatio.name
            holder.textView.isSelected = item.isSelected
            holder.textView.setOnClickListener { onItemClicked?.invoke(item) }
        }
    }
}
