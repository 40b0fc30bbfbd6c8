/*
 * Lists the files in the "sticker" asset folder on a background thread and turns them into the
 * sticker grid of a TemplateDetailActivity. onPreExecute shows the progress bar, and
 * doInBackground builds one ImageItem per asset file through loadAssetItems. onPostExecute then
 * hides the bar, refills the static TemplateDetailActivity.selectedImages list and sets a new
 * ImageGridAdapter on activity.stickerGrid. FrameSelectListener later reads that static list and
 * adapter to unmark removed stickers.
 */
package app.sticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import model.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AssetImageLoadTask extends AsyncTask<Void, Void, List<ImageItem>> {
    public final TemplateDetailActivity activity;
    public final String assetFolder;
    public final ProgressBar progressBar;
    /**
     * Only the constructor assigns this, and it sets it to true, so the branches guarded by it are
     * the ones that run.
     */
    public final boolean showProgress;

    public AssetImageLoadTask(TemplateDetailActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.showProgress = true;
        this.assetFolder = "sticker";
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (this.showProgress) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final List<ImageItem> doInBackground(Void... voids) {
        if (this.showProgress) {
            new ArrayList();
            return loadAssetItems(activity, assetFolder);
        }
        return null;
    }

    @Override
    public final void onPostExecute(List<ImageItem> items) {
        super.onPostExecute(items);
        if (this.showProgress) {
            this.progressBar.setVisibility(View.GONE);

            // Clearing and then adding refills the same static list object, so code already
            // holding the list sees the new items.
            TemplateDetailActivity.selectedImages.clear();
            TemplateDetailActivity.selectedImages.addAll(items);

            // Create a list of image paths for the adapter
            ArrayList<String> imagePaths = new ArrayList<>();
            for (ImageItem item : items) {
                imagePaths.add(item.path);
            }

            Log.i("imagelistSize", "list Size : " + TemplateDetailActivity.selectedImages.size());

            // The activity is passed twice: once as the context, and once as the PickerCallback
            // that StickerClickListener notifies on taps.
            TemplateDetailActivity.imageAdapter = new ImageGridAdapter(activity, TemplateDetailActivity.selectedImages, imagePaths, activity);
            activity.stickerGrid.setAdapter(TemplateDetailActivity.imageAdapter);
        }
    }

    private static List<ImageItem> loadAssetItems(Context context, String folder) {
        Log.i("assetInfo", "assetImages : " + folder);

        ArrayList<ImageItem> items = new ArrayList<>();

        // A null or empty folder returns an empty list without touching the AssetManager.
        if (folder == null || folder.length() <= 0) {
            return items;
        }

        AssetManager am = context.getAssets();
        try {
            String[] files = am.list(folder);
            if (files != null) {
                for (String file : files) {
                    ImageItem item = new ImageItem();
                    item.path = "assets://" + folder + "/" + file;
                    item.selected = false;
                    Log.i("assetFolder", "assetInfo : " + item.path);

                    folder.equals("sticker");

                    items.add(item);
                }
            }
        } catch (IOException e) {
            // An IOException from listing is printed, and the items gathered up to that point are
            // returned.
            e.printStackTrace();
        }

        return items;
    }
}
