/*
 * Builds the grid of background thumbnails. Each row decodes its image from the app's assets,
 * scales it to 150x150, labels the first row as the "none" entry and shows a marker when its
 * ImageItem is selected. Tapping a thumbnail turns its path into a File and passes the position
 * and absolute path to the listener, then redraws the grid. The names list given to super sets the
 * row count, while images supplies paths and selection flags by the same position, so images must
 * hold at least as many entries as names.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.FrameDetailActivity;

import photo.imageloader.AssetUtils;
import model.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundImageAdapter extends ArrayAdapter<String> {
    /**
     * Read by position in getView and the click handler, parallel to the names list that drives
     * getItem and getCount.
     */
    public final List<ImageItem> images;
    public final BackgroundSelectListener listener;
    /**
     * Shared by every getView call, so after a bind it holds the holder of the row bound last.
     */
    public ViewHolder holder;
    public final LayoutInflater inflater;
    public final Context context;
    public final String assetsDir = AssetUtils.rootPath.concat("/assets");

    public BackgroundImageAdapter(FrameDetailActivity context, ArrayList<ImageItem> imageItems, ArrayList<String> names, FrameDetailActivity listener) {
        super(context, R.layout.item_sticker_bg, names);
        this.inflater = LayoutInflater.from(context);
        images = imageItems;
        this.listener = listener;
        this.context = context;
        Log.i("myImagesList", "listImages : " + imageItems.size() + " : original list : " + imageItems.size());
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        holder = null;
        // A recycled row already carries its holder in its tag, so only a new row is inflated and
        // has its child views looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_background_bg, parent, false);
            holder.iconView = convertView.findViewById(R.id.ivIcon);
            holder.selectorView = convertView.findViewById(R.id.ivIconSelector);
            holder.noneText = convertView.findViewById(R.id.tvNone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.i("myImagesList", "ImagePath : " + getItem(position) + " : : : " + images.get(position).path);
        // try-with-resources closes the asset stream after decoding.
        try (InputStream inputStream = context.getAssets().open(images.get(position).path.substring(9))) {
            Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
            if (originalBitmap != null) {
                // Fixed 150x150 size with filtering off; the aspect ratio is not kept, so a
                // 300x150 image is squashed to 150x150.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 150, 150, false);
                holder.iconView.setImageBitmap(scaledBitmap);
            }
        } catch (IOException ex) {
            Log.e("MyException", "Error loading image from assets: " + ex.getMessage());
        }
        // Both branches set visibility because a recycled view keeps the state of the row it
        // showed last.
        if (position == 0) {
            holder.noneText.setVisibility(View.VISIBLE);
        }else {
            holder.noneText.setVisibility(View.GONE);
        }
        if (images.get(position).selected) {
            holder.selectorView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay the same size
            // whether or not they are selected.
            holder.selectorView.setVisibility(View.INVISIBLE);
        }

        // The field holder changes with every bind, so the listener keeps this row's holder.
        final ViewHolder rowHolder = holder;
        // The listener captures this bind's position, so a click acts on the row as it was last
        // bound.
        holder.iconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.i("myImagesList", "" + images.get(position));
                final String path = images.get(position).path;
                File imgFile = null;
                // Asset paths are resolved into a File under assetsDir. Any other path is taken as
                // a plain file system path.
                if (path.startsWith("assets://")) {
                    String assetPath = path.substring(9);
                    imgFile = AssetUtils.resolveAsset(context, assetsDir, assetPath);
                } else {
                    imgFile = new File(path);
                }
                // A null File from resolveAsset skips the listener call, and the click only logs.
                if (imgFile != null) {
                    Log.i("myImagesList", "not null : " + images.get(position));
                    listener.selectBackgroundImage(position, imgFile.getAbsolutePath());

                    notifyDataSetChanged();

                    // selectBackgroundImage above has applied the background and selected this
                    // row, so the row keeps its selection and shows its marker.
                    if (images.get(position).selected) {
                        rowHolder.selectorView.setVisibility(View.VISIBLE);
                    } else {
                        // Fallback for a row that is still unselected: the flag is set here, then
                        // on the same index of the activity's backgroundItems list, and the
                        // activity's backgroundAdapter is redrawn.
                        images.get(position).selected = true;
                        rowHolder.selectorView.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            // The cast matches the constructor, which only accepts a
                            // FrameDetailActivity as the listener.
                            FrameDetailActivity activity = (FrameDetailActivity) listener;
                            Log.i("bgImageSelection", "DeSelected");
                            ArrayList backgroundImages = activity.backgroundItems;
                            ((ImageItem) backgroundImages.get(position)).selected = true;
                            backgroundImages.set(position, (ImageItem) backgroundImages.get(position));
                            activity.backgroundAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Log.i("myImagesList", "null data : " + images.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views in the row's tag so a recycled row skips findViewById.
     */
    public final class ViewHolder {
        public ImageView iconView, selectorView;
        public TextView noneText;
    }
}
