/*
 * Grid adapter that shows one thumbnail per image path and a badge counting how often that path
 * occurs in the shared selection list. Cells are recycled through a ViewHolder stored in the
 * view's tag. Each bind loads the image through ImageUtils and recounts the selection.
 */
package app.sticker;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import java.util.ArrayList;
import java.util.Collections;

import photo.imageloader.ImageUtils;

public final class PhotoGridAdapter extends ArrayAdapter<String>
{

    public final LayoutInflater inflater;
    /**
     * The shared selection list passed in, read on every bind so that changes appear after a
     * redraw.
     */
    public final ArrayList<String> selectedPaths;
    /**
     * Read only when a cell is inflated, so it has no effect on cells that already exist.
     */
    public boolean fitCenter;

    public PhotoGridAdapter(Activity activity, ArrayList paths, ArrayList selection)
    {
        super(activity, R.layout.item_gallery_photo, paths);
        fitCenter = false;
        inflater = LayoutInflater.from(activity);
        selectedPaths = selection;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled view already holds its ViewHolder in the tag, so only a new view needs
        // inflating.
        if (view == null)
        {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_gallery_photo, parent, false);
            holder.thumbnail = view.findViewById(R.id.imageView);
            holder.counter = view.findViewById(R.id.tvImageCounter);
            if (fitCenter)
                holder.thumbnail.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        Log.i("imagePathData", (new StringBuilder("ImagePath Background : ")).append(getItem(position)).toString());
        ImageUtils.displayImage(getContext(), getItem(position), holder.thumbnail);
        // Counts duplicates, so with a selection of [x, y, x] the cell for x shows 2.
        int count = Collections.frequency(selectedPaths, (new StringBuilder()).append("").append(getItem(position)).toString());
        Log.i("imagePathSe", (new StringBuilder("ImagePath count : ")).append(getItem(position)).append(" : count : ").append(count).toString());
        if (count != 0)
        {
            // Cells with no selection show no badge.
            holder.counter.setVisibility(View.VISIBLE);
            holder.counter.setText((new StringBuilder()).append("").append(count).toString());
        } else
        {
            holder.counter.setVisibility(View.GONE);
        }
        return view;
    }

    public final class ViewHolder
    {

        public ImageView thumbnail;
        public TextView counter;

    }

}
