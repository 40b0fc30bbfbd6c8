package app.sticker;

import android.app.Activity;
import android.content.Context;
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

/**
 * Grid of image paths, with a badge showing how many times each path appears in the selection
 * list.
 */
public final class PhotoGridAdapter extends ArrayAdapter<String>
{

    public final LayoutInflater inflater;
    public final ArrayList<String> selectedPaths;
    /**
     * Read only when a cell is first inflated, so changing it later affects only cells inflated
     * afterwards.
     */
    public boolean fitCenter;

    public PhotoGridAdapter(Activity activity, ArrayList arraylist, ArrayList arraylist1)
    {
        super(activity, R.layout.item_gallery_photo, arraylist);
        fitCenter = false;
        inflater = LayoutInflater.from(activity);
        selectedPaths = arraylist1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        // Recycled cells reuse the holder stored in the view tag.
        if (view == null)
        {
            viewholder = new ViewHolder();
            view = inflater.inflate(R.layout.item_gallery_photo, viewgroup, false);
            viewholder.thumbnail = (ImageView)view.findViewById(R.id.imageView);
            viewholder.counter = (TextView)view.findViewById(R.id.tvImageCounter);
            if (fitCenter)
                viewholder.thumbnail.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        Log.i("imagePathData", (new StringBuilder("ImagePath Background : ")).append((String)getItem(i)).toString());
        Context context = getContext();
        ImageView imageview = viewholder.thumbnail;
        ImageUtils.displayImage(context, (String)getItem(i), imageview);
        // Duplicates are counted: a path picked three times shows "3". This is a linear scan of
        // the selection on every bind.
        int count = Collections.frequency(selectedPaths, (new StringBuilder()).append("").append((String)getItem(i)).toString());
        Log.i("imagePathSe", (new StringBuilder("ImagePath count : ")).append((String)getItem(i)).append(" : count : ").append(count).toString());
        if (count != 0)
        {
            // 0 is View.VISIBLE and 8 below is View.GONE, so cells with no selection show no
            // badge.
            viewholder.counter.setVisibility(0);
            viewholder.counter.setText((new StringBuilder()).append("").append(count).toString());
        } else
        {
            viewholder.counter.setVisibility(8);
        }
        return view;
    }

    public final class ViewHolder
    {

        public ImageView thumbnail;
        public TextView counter;

    }

}
