package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import java.util.ArrayList;
import java.util.List;

import helpers.FilterItem;

/**
 * Shows gradient swatches and marks exactly one selected item, the one at selectedIndex, with a
 * checkmark.
 */
public final class GradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Listener notified when a gradient is selected
    public OnGradientSelectedListener listener;
    /**
     * Stored as passed, not copied, so the adapter shares the caller's list and sees its later
     * changes.
     */
    public final List<FilterItem> items;
    public final Context context;
    // Index of the currently selected gradient
    public int selectedIndex = 0; // default first selected

    // Callback for gradient selection
    public interface OnGradientSelectedListener {
        void onGradientSelected(int index);
    }

    // Constructor to initialize items list
    public GradientAdapter(Context context, ArrayList<FilterItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get the current gradient color item
        FilterItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates GradientViewHolder.
        GradientViewHolder viewHolder = (GradientViewHolder) holder;

        // Set the gradient as the foreground of the frame layout
        viewHolder.colorFrame.setForeground(item.drawable);

        // Show checkmark image only on the selected item
        if (selectedIndex == position) {
            viewHolder.selectionImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_brush));
        } else {
            viewHolder.selectionImage.setImageDrawable(context.getResources().getDrawable(R.drawable.transparent));
        }
        // The handler captures the bind-time position; notifyDataSetChanged rebinds every row, so
        // positions are recaptured and the checkmark moves to the tapped item.
        viewHolder.colorFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update the selected index when a gradient is clicked
                selectedIndex = position;

                notifyDataSetChanged();
                // listener must be assigned before the first tap, since it is called here without
                // a null check.
                listener.onGradientSelected(selectedIndex);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate layout for each item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_gradient, parent, false);
        return new GradientViewHolder(view);
    }

    // ViewHolder class to hold item views
    public final class GradientViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout colorFrame;
        public final ImageView selectionImage;

        public GradientViewHolder(View itemView) {
            super(itemView);

            colorFrame = itemView.findViewById(R.id.btnColor);
            selectionImage = itemView.findViewById(R.id.layoutSelection);
        }
    }
}
