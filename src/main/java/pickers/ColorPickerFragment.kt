/*
 * Builds a six-column grid of colour swatches from the resources in colors and reports a tapped
 * swatch's resolved ARGB value to the hosting activity. Both the RecyclerView and its anonymous
 * adapter are created in code. Each row inflates the swatch layout and is painted in
 * onBindViewHolder.
 */
package pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** Grid of text colours; a tap reports the colour to the hosting FontPickListener. */
class ColorPickerFragment : Fragment() {
    /**
     * Holds resource ids, not colour values; each is resolved with ContextCompat.getColor when
     * bound, and the twelve entries fill two rows of six.
     */
    private val colors = intArrayOf(
        R.color.black, R.color.white, R.color.red_color_picker, R.color.red_orange_color_picker,
        R.color.orange_color_picker, R.color.yellow_color_picker, R.color.yellow_green_color_picker,
        R.color.green_color_picker, R.color.sky_blue_color_picker, R.color.blue_color_picker,
        R.color.violet_color_picker, R.color.brown_color_picker
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = RecyclerView(inflater.context)
        grid.layoutManager = GridLayoutManager(inflater.context, 6)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = colors.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.color_picker_item_list, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val color = ContextCompat.getColor(holder.itemView.context, colors[position])
                holder.itemView.findViewById<View>(R.id.color_picker_view).setBackgroundColor(color)
                // The hosting activity must implement FontPickListener, or the cast throws on a
                // tap. The listener is reset on every bind, so a recycled row reports its new
                // colour.
                holder.itemView.setOnClickListener { (activity as FontPickListener).onColorSelected(color) }
            }
        }
        return grid
    }
}
