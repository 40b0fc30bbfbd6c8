/*
 * Binds a list of drawable resource IDs to a RecyclerView, one row per ID, with each row inflated
 * from item_layout and the ID set as its image background. selectedPosition names the row whose
 * tick is shown. Its initial -1 matches no position, so no row is ticked until it changes. Each
 * holder registers a click listener built with the holder and code 17, and keeps a reference to
 * its adapter.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public final List<Integer> items;
    public final Context context;
    public int selectedPosition = -1;
    public BackgroundSelectionListener listener;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear here once the
     * adapter is notified. Elements must be Integer resource IDs, or unboxing in onBindViewHolder
     * fails.
     */
    public BackgroundAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only BackgroundViewHolder.
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        backgroundViewHolder.backgroundImage.setBackgroundResource(items.get(position));

        // Both branches set visibility because holders are recycled; a reused row would otherwise
        // keep the tick from its previous position.
        if (position == selectedPosition) {
            backgroundViewHolder.tickImage.setVisibility(View.VISIBLE);
        } else {
            backgroundViewHolder.tickImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new BackgroundViewHolder(view);
    }

    public interface BackgroundSelectionListener {
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public static final int ZERO_CODE = 0;
        public final BackgroundAdapter adapter = BackgroundAdapter.this;
        public final ImageView backgroundImage;
        public final ImageView tickImage;

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.backgroundImage);
            tickImage = itemView.findViewById(R.id.tickImage);
            itemView.setOnClickListener(new com.applovin.mediation.nativeAds.SharedClickListener(this, 17));
        }
    }
}
