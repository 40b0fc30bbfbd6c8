/*
 * Shows saved album images in grid cells, loaded with Glide and center-cropped, and reports each
 * tap as a position through ValueListener. Callers replace or fill items themselves, and nothing
 * here notifies the adapter when they do.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callbacks2.ValueListener
import com.bumptech.glide.Glide
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import models.AlbumImage

/** The album grid: one saved picture per cell; a tap reports its position to [listener]. */
class ImageAdapter(private val context: Context, private val listener: ValueListener) :
    RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

    /**
     * Null is allowed: getItemCount counts it as zero rows, so onBindViewHolder is never reached
     * with a null list.
     */
    var items: MutableList<AlbumImage>? = ArrayList()

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivAlbumImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_album_image, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(context).load(items!![position].uri).centerCrop().into(holder.image)
        // adapterPosition is read at click time, not bind time, so a tap after the list shifts
        // reports the current index; it is -1 for a holder no longer bound.
        holder.itemView.setOnClickListener { listener.onValueChanged(holder.adapterPosition) }
    }
}
