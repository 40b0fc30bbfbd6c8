/*
 * Lists every PhotoEditor filter in one RecyclerView strip, one row per enum constant. Each bound
 * row shows the constant's name in readable form with a shared placeholder icon. Its click handler
 * sends that filter to the listener.
 */
package filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import ja.burhanrashid52.photoeditor.PhotoFilter

/** The strip of PhotoEditor filters, by name; a tap reports the filter at full intensity. */
class FilterViewAdapter(private val listener: FilterListener) : RecyclerView.Adapter<FilterViewAdapter.ViewHolder>() {
    /**
     * Read once from the enum, so the rows follow the declaration order.
     */
    private val filters = PhotoFilter.values().toList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.imgToolIcon)
        val name: TextView = view.findViewById(R.id.txtTool)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_editing_tools, parent, false))

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = filters[position]
        // Example: a constant named SOME_FILTER shows as some filter.
        holder.name.text = filter.name.lowercase().replace('_', ' ')
        holder.icon.setImageResource(R.drawable.placeholder)
        // Intensity from this strip is always 100; rebinding a row replaces its earlier click
        // handler.
        holder.itemView.setOnClickListener { listener.onFilterSelected(filter, 100) }
    }
}
