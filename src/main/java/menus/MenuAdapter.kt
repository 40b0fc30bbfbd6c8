/*
 * Holds a list of menu entries and the listener that receives the chosen type; each ViewHolder
 * wires its row's click to a shared click listener that is given the holder.
 */
package menus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.SharedClickListener

/** A strip of menu entries; a tap on a row reports the entry's type (SharedClickListener case 20). */
class MenuAdapter(
    val listener: OnMenuSelectedListener,
    val items: List<MenuItem>
) {

    interface OnMenuSelectedListener {
        fun onMenuSelected(type: Int)
    }

    class MenuItem(val name: String, val icon: Int, val type: Int)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Lets the shared click listener reach this adapter, and through it the items and
         * listener, from the holder.
         */
        val adapter: MenuAdapter = this@MenuAdapter

        init {
            view.setOnClickListener(SharedClickListener(this, 20))
        }
    }
}
