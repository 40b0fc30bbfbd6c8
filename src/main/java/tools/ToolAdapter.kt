/*
 * RecyclerView adapter showing ToolItem rows, each with a name and an icon, using the editor tool
 * set unless another list is passed. freeStyleTools is the alternative list. Each ViewHolder
 * installs its click handler once, when it is created: a SharedClickListener given the holder and
 * 10. The holder's adapter field leads back to this adapter.
 */
package tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.SharedClickListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** The tool strip of the photo editor and the free-style canvas; a tap reports the tool (SharedClickListener case 10). */
class ToolAdapter(
    private val context: Context,
    val listener: OnToolSelectedListener,
    val items: List<ToolItem> = editorTools
) : RecyclerView.Adapter<ToolAdapter.ViewHolder>() {

    interface OnToolSelectedListener {
        fun onToolSelected(toolType: ToolType)
    }

    /**
     * name is the row label, icon a drawable resource id, and type the value reported for the
     * tool.
     */
    class ToolItem(val name: String, val icon: Int, val type: ToolType)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter: ToolAdapter = this@ToolAdapter
        val icon: ImageView = view.findViewById(R.id.imgToolIcon)
        val name: TextView = view.findViewById(R.id.txtTool)

        init {
            // Set once per holder rather than in onBindViewHolder, so rebinding never replaces it.
            view.setOnClickListener(SharedClickListener(this, 10))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_editing_tools, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.icon.setImageResource(items[position].icon)
    }

    companion object {
        /**
         * Every tool in both lists shares this single drawable.
         */
        private val icon = R.drawable.placeholder

        val editorTools = listOf(
            ToolItem("Shape", icon, ToolType.SHAPE), ToolItem("Text", icon, ToolType.TEXT),
            ToolItem("Crop", icon, ToolType.CROP), ToolItem("Eraser", icon, ToolType.ERASER),
            ToolItem("Filter", icon, ToolType.FILTER), ToolItem("Emoji", icon, ToolType.EMOJI),
            ToolItem("Sticker", icon, ToolType.STICKER), ToolItem("BG Remover", icon, ToolType.BACKGROUND_REMOVER)
        )

        /**
         * Here "Text" maps to FONT rather than TEXT, while Emoji and Sticker use the same types as
         * in the editor list.
         */
        val freeStyleTools = listOf(
            ToolItem("Text", icon, ToolType.FONT), ToolItem("Image", icon, ToolType.IMAGE),
            ToolItem("Emoji", icon, ToolType.EMOJI), ToolItem("Sticker", icon, ToolType.STICKER),
            ToolItem("Background", icon, ToolType.BACKGROUND)
        )
    }
}
