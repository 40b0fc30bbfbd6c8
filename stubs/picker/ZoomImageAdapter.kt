// Stand-in for TedImagePicker's media grid adapter (internal to the library): items carry a Uri; a long press opens the zoom screen.
package picker

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ZoomImageAdapter(val activity: Activity, private val items: List<Media>) : RecyclerView.Adapter<ZoomImageAdapter.ViewHolder>() {
    class Media(val uri: Uri)

    class ImageHolder(val imageView: ImageView)

    class ViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        val imageHolder = ImageHolder(view)
    }

    fun getItem(position: Int): Media = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ImageView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageHolder.imageView.setImageURI(items[position].uri)
    }
}
