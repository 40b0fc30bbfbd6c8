/*
 * Shows the chosen images in a horizontal strip, reusing the gallery cell layout and holder and
 * leaving the tick view as the layout sets it. A tap passes the Uri to onRemove; the owner changes
 * the list and redraws.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** The strip of chosen images under the picker grid; a tap removes one. */
class SelectedImagesAdapter(
    var images: ArrayList<Uri>?,
    private val onRemove: (Uri) -> Unit
) : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryAdapter.ImageHolder =
        GalleryAdapter.ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false))

    /**
     * A null list counts as empty, so no bind is ever asked for.
     */
    override fun getItemCount(): Int = images?.size ?: 0

    override fun onBindViewHolder(holder: GalleryAdapter.ImageHolder, position: Int) {
        val uri = images!![position]
        Glide.with(holder.image).load(GalleryAdapter.loadable(uri)).centerCrop().into(holder.image)
        holder.itemView.setOnClickListener { onRemove(uri) }
    }
}
