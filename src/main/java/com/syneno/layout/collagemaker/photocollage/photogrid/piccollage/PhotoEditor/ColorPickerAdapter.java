/*
 * Adapter for a horizontal row of twelve fixed color swatches, resolved from color resources once
 * in the constructor against the given activity. Each row is inflated from color_picker_item_list
 * and painted with the color at its position. Tapping a row reports that color as an int to the
 * listener field, which callers assign after construction. While the listener is null a tap does
 * nothing.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerAdapter extends RecyclerView.Adapter {

    /**
     * Resolved ARGB ints in display order; the list's size drives getItemCount, and each index
     * matches an adapter position.
     */
    public final List<Integer> colors;
    public Context context;
    public LayoutInflater inflater;
    public OnColorPickedListener listener;

    public ColorPickerAdapter(@NonNull FragmentActivity activity) {
        List<Integer> colorsList = new ArrayList<>();


        // The order of these calls is the order shown, so position 0 is the blue swatch and
        // position 11 the yellow-green one.
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.blue_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.brown_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.green_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.orange_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.red_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.black));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.red_orange_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.sky_blue_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.violet_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.yellow_color_picker));
        colorsList.add(androidx.core.content.ContextCompat.getColor(activity, R.color.yellow_green_color_picker));


        this.context = activity;
        // The inflater is created once from the activity and reused for every row in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(activity);
        colors = colorsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params apply.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColorViewHolder) holder).colorPickerView.setBackgroundColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final View colorPickerView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            // The click handler is attached once per holder, not on each bind. It looks up the
            // adapter position at tap time, so a recycled row reports the color it is bound to
            // now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorPicked(colors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
