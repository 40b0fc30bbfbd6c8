/*
 * Grid adapter that shows one 150x150 thumbnail per ImageItem, decoding it from the app's assets
 * on each getView call. The ArrayAdapter superclass holds the path strings, while the ImageItem
 * list supplies the asset to open and the selected flag for the selector overlay. Each thumbnail
 * gets a StickerClickListener carrying this adapter and the position, and that listener reads
 * items, assetRoot, context, listener and holder back from here.
 */
package app.sticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.BaseCollageActivity;

import model.ImageItem;
import photo.imageloader.AssetUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends ArrayAdapter<String> {
    /**
     * AssetUtils.rootPath with "/assets" appended; StickerClickListener passes it to
     * AssetUtils.resolveAsset.
     */
    public final String assetRoot;
    public final LayoutInflater inflater;
    public final List<ImageItem> items;
    public final PickerCallback listener;
    /**
     * Holds the ViewHolder of the latest getView call; StickerClickListener changes the selector
     * visibility through it.
     */
    public ViewHolder holder;
    public final Context context;

    public ImageGridAdapter(BaseCollageActivity activity, ArrayList<ImageItem> items, ArrayList<String> names, PickerCallback listener) {
        super(activity, R.layout.item_sticker_bg, names);

        this.assetRoot = AssetUtils.rootPath + "/assets";
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.listener = listener;

        this.context = activity;
        Log.i("myImagesList", "listImages : " + items.size() + " : original list : " + items.size());
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        holder = null;

        // A recycled view carries its ViewHolder as its tag, so findViewById runs only for newly
        // inflated cells.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_sticker_bg, parent, false);

            holder.image = view.findViewById(R.id.ivIcon);
            holder.selector = view.findViewById(R.id.ivIconSelector);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.i("myImagesList", "ImagePath : " + getItem(position) + " : : : " + items.get(position).path);

        // Paths carry a 9-character "assets://" prefix
        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();
        // A missing asset throws IOException. It is logged, and the image view is left as it
        // was. try-with-resources closes the stream after decoding.
        try (InputStream inputStream = assetManager.open(items.get(position).path.substring(9))) {
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                // The thumbnail is scaled to 150x150 pixels without filtering, so the aspect ratio
                // is not kept. If decodeStream returns null, a recycled image view keeps its
                // previous bitmap.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, false);
                holder.image.setImageBitmap(resizedBitmap);
            }
        } catch (IOException err) {
            Log.e("MyException" , "Error loading image from assets: " + err.getMessage());
        }

            // Visibility comes from the item's flag rather than the view, so a recycled view shows
            // the state of its new position.
            if (items.get(position).selected) {
                holder.selector.setVisibility(View.VISIBLE);
            } else {
                holder.selector.setVisibility(View.INVISIBLE);
            }


        holder.image.setOnClickListener(new StickerClickListener(this, position));

        return view;
    }

    public final class ViewHolder {
        public ImageView image;
        public ImageView selector;
    }
}
