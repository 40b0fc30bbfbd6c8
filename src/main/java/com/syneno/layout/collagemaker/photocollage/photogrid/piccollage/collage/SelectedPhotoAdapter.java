package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import photo.imageloader.ImageUtils;

/**
 * Strip of the photos picked so far; the small cross on a thumbnail reports its path to the
 * OnPhotoRemovedListener.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.PhotoHolder> {

    public interface OnPhotoRemovedListener {
        void onPhotoRemoved(String imagePath);
    }

    public final ArrayList<String> images;
    public final OnPhotoRemovedListener listener;

    public SelectedPhotoAdapter(ArrayList<String> images, OnPhotoRemovedListener listener) {
        this.images = images;
        this.listener = listener;
    }

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView removeView;

        public PhotoHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivSelectedPhoto);
            removeView = itemView.findViewById(R.id.ivRemovePhoto);
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        final String path = images.get(position);
        ImageUtils.displayImage(holder.itemView.getContext(), path, holder.imageView);
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoRemoved(path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
