package menus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.a_2
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** A strip of menu entries; a tap reports the entry's type (a_2 case 20). */
class MenuAdapter(
    private val context: Context,
    val listener: OnMenuSelectedListener,
    val items: List<MenuItem>
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    interface OnMenuSelectedListener {
        fun onMenuSelected(type: Int)
    }

    class MenuItem(val name: String, val icon: Int, val type: Int)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter: MenuAdapter = this@MenuAdapter
        val icon: ImageView = view.findViewById(R.id.imgToolIcon)
        val name: TextView = view.findViewById(R.id.txtTool)

        init {
            view.setOnClickListener(a_2(this, 20))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_editing_tools, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.icon.setImageResource(items[position].icon)
    }
}
