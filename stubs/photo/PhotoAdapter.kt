// Stand-in for TedImagePicker's selected-media strip adapter (internal to the library): the remove button drops an item through its manager.
package photo

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class PhotoAdapter(private val items: MutableList<Uri>) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
    /** Owns the selection: removing an item also refreshes the strip. */
    inner class Manager {
        fun remove(position: Int) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    val manager = Manager()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ImageView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageURI(items[position])
    }
}
