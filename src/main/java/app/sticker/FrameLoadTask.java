/*
 * Loads ImageItems for an asset folder through FrameDetailActivity.loadAssetItems on a background
 * thread and fills one of two grids of a FrameDetailActivity. firstLoad picks the target. True
 * refills the static FrameDetailActivity.selectedImages list and stickerGrid with an
 * ImageGridAdapter. False refills the activity's backgroundItems and backgroundGrid with a
 * BackgroundImageAdapter and marks the first background as selected. The progress bar shown in
 * onPreExecute is hidden in both branches of onPostExecute.
 */
package app.sticker;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.FrameDetailActivity;

import model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class FrameLoadTask extends AsyncTask<Void, Void, List<ImageItem>> {

    public final boolean firstLoad;
    public final FrameDetailActivity activity;
    public final ProgressBar progressBar;
    public final String folder;

    public FrameLoadTask(FrameDetailActivity activity, boolean firstLoad,
                         ProgressBar progressBar, String folder) {
        this.activity = activity;
        this.firstLoad = firstLoad;
        this.progressBar = progressBar;
        this.folder = folder;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (firstLoad) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final List<ImageItem> doInBackground(Void... voids) {
        if (firstLoad) {
            return FrameDetailActivity.loadAssetItems(activity, folder);
        }else{
            return FrameDetailActivity.loadAssetItems(activity, folder);
        }
    }

    @Override
    public final void onPostExecute(List<ImageItem> items) {
        super.onPostExecute(items);
        if (firstLoad) {
            progressBar.setVisibility(View.GONE);

            // The static list is refilled in place and the static imageAdapter is replaced;
            // FrameSelectListener uses both to unmark stickers that are removed from the collage.
            FrameDetailActivity.selectedImages.clear();
            FrameDetailActivity.selectedImages.addAll(items);

            ArrayList<String> imagePaths = new ArrayList<>();
            for (ImageItem item : items) {
                imagePaths.add(item.path);
            }

            Log.i("imagelistSize", "list Size : " + FrameDetailActivity.selectedImages.size());

            FrameDetailActivity.imageAdapter = new ImageGridAdapter(activity, FrameDetailActivity.selectedImages, imagePaths, activity);
            activity.stickerGrid.setAdapter(FrameDetailActivity.imageAdapter);
        } else {
            progressBar.setVisibility(View.GONE);

            activity.backgroundItems.clear();

            activity.backgroundItems.addAll(items);
            // get(0) needs items to hold at least one entry; the selected flag makes the new
            // adapter show the first background as the current choice.
            activity.backgroundItems.get(0).selected = true;
            activity.backgroundItems.set(0, activity.backgroundItems.get(0));

            ArrayList<String> imagePaths = new ArrayList<>();
            for (ImageItem item : items) {
                imagePaths.add(item.path);
            }

            Log.i("imagelistSize", "list Size : " + activity.backgroundItems.size());

            // imagePaths holds the same paths as items, in the same order, and is the adapter's
            // backing string list.
            activity.backgroundAdapter = new BackgroundImageAdapter(activity, activity.backgroundItems, imagePaths, activity);
            activity.backgroundGrid.setAdapter(activity.backgroundAdapter);
        }
    }
}
