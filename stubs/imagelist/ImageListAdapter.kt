// Stand-in for TedImagePicker's album list adapter (internal to the library): one row is selected and reported to the listener.
package imagelist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ImageListAdapter(private val names: List<String>) : RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    var selectedPosition = 0
    var listener: OnItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun getItemCount() = names.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = names[position]
        holder.itemView.isSelected = position == selectedPosition
    }
}
