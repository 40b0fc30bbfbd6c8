/*
 * Binds the picker grid: each cell loads its image with Glide and shows a tick when its Uri is in
 * the selected list, which the adapter only reads. Taps go back to the owner through onPick, and
 * the owner changes that list and calls notifyDataSetChanged.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import java.io.File

/** Grid of picker images; [selected] marks the ones chosen, [onPick] gets each tap. */
class GalleryAdapter(
    @JvmField var images: ArrayList<Uri>,
    private val selected: List<Uri>,
    private val onPick: (Uri) -> Unit
) : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {

    companion object {
        /** The adapter on screen, refreshed by the picker's clear-all button. */
        lateinit var current: GalleryAdapter

        /** Gallery entries are bare file paths; Glide needs them as files. */
        @JvmStatic
        fun loadable(uri: Uri): Any = if (uri.scheme == null) File(uri.toString()) else uri
    }

    init {
        // Each new adapter replaces the companion reference, so current points at the one built
        // last.
        current = this
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivGalleryImage)
        val tick: ImageView = view.findViewById(R.id.ivGalleryTick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val uri = images[position]
        Glide.with(holder.image).load(loadable(uri)).centerCrop().into(holder.image)
        // The tick follows contains on the owner's list, so it is only right once the owner
        // redraws after a change.
        holder.tick.visibility = if (selected.contains(uri)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onPick(uri) }
    }
}
