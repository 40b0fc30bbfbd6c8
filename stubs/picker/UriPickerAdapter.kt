// Stand-in for the image picker's Uri grid adapter (library code under a made-up name): a tap hands the item's Uri to the callback.
package picker

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class UriPickerAdapter(private val items: List<Uri>) : RecyclerView.Adapter<UriPickerAdapter.ViewHolder>() {
    var callback: ((Uri) -> Unit)? = null

    class ViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)

    fun getItem(position: Int): Uri = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ImageView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageURI(items[position])
    }
}
