package app.sticker;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SelectPhotoActivity;

import model.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import data.AssetCatalog;
import photo.imageloader.AssetUtils;
import shapes.ImageAsset;

public final class LoadAssetsTask extends AsyncTask
{
    public final PackageDetailFragment fragment;

    public LoadAssetsTask(PackageDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        ArrayList list;
        // These two ids select the bundled asset folder; every other id goes through the catalog.
        if (-100L == fragment.packageId || -99L == fragment.packageId)
        {
            Log.i("assetInfo", "assetImages if part: ");
            String folder = fragment.itemType;
            Log.i("imageFolderName", (new StringBuilder("assetImagesFolderName : ")).append(folder).toString());
            list = new ArrayList();
            // A null or empty folder name leaves the list empty.
            if (folder != null && folder.length() > 0)
            {
                AssetManager assetManager = fragment.attachedActivity.getAssets();
                try
                {
                    // An IOException from listing is caught below, and the list then holds
                    // whatever was added before the failure.
                    String names[] = assetManager.list(folder);
                    if (names != null)
                    {
                        int count = names.length;
                        for (int i = 0; i < count; i++)
                        {
                            String name = names[i];
                            ImageItem item = new ImageItem();
                            item.path = (new StringBuilder("assets://")).append(folder).append("/").append(name).toString();
                            item.selected = false;
                            Log.i("assetFolder", (new StringBuilder("assetInfo : ")).append(item.path).toString());
                            if (folder.equals("sticker"));
                            list.add(item);
                        }

                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        } else
        {
            Log.i("assetInfo", "assetImages else part : ");
            list = new ArrayList();
            AssetCatalog catalog = new AssetCatalog(fragment.getActivity(), 3);
            ArrayList assets = catalog.listItems(fragment.packageId, fragment.packageType);
            // Without a package folder no directory can be built, so the catalog items are dropped
            // and the list stays empty.
            if (fragment.packageFolder != null && fragment.packageFolder.length() > 0)
            {
                // defaultDir is the fallback, used for "frame" and for any type not named below.
                String dir = AssetUtils.defaultDir.concat("/").concat(fragment.packageFolder).concat("/");
                if ("background".equals(fragment.packageType))
                    dir = AssetUtils.backgroundDir.concat("/").concat(fragment.packageFolder).concat("/");
                else
                if ("sticker".equals(fragment.packageType))
                    dir = AssetUtils.stickerDir.concat("/").concat(fragment.packageFolder).concat("/");
                else
                if ("crop".equals(fragment.packageType))
                    dir = AssetUtils.cropDir.concat("/").concat(fragment.packageFolder).concat("/");
                else
                if ("frame".equals(fragment.packageType))
                    dir = AssetUtils.defaultDir.concat("/").concat(fragment.packageFolder).concat("/");
                for (ImageAsset asset : (ArrayList<ImageAsset>) assets)
                {
                    // The ImageAsset objects are modified in place: for folder "p1" and path
                    // "a.png" in a sticker package the path becomes stickerDir + "/p1/a.png", and
                    // previewPath is prefixed the same way.
                    asset.path = dir.concat(asset.path);
                    asset.previewPath = dir.concat(asset.previewPath);
                    ImageItem item = new ImageItem();
                    item.path = asset.path;
                    item.selected = false;
                    if ("sticker".equals(fragment.packageType));
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        List list = (List)result;
        super.onPostExecute(list);
        boolean attached;
        // Skips all view work when the fragment was detached while loading, since its views may no
        // longer be usable.
        if (fragment.isAdded() && fragment.getActivity() != null)
            attached = true;
        else
            attached = false;
        if (!attached)
        {
            return;
        } else
        {
            fragment.progressView.setVisibility(View.GONE);
            // Replaces rather than appends, so items lines up with the adapter positions that
            // itemClickListener indexes.
            fragment.items.clear();
            fragment.items.addAll(list);
            ArrayList paths = new ArrayList();
            for (ImageItem item : (List<ImageItem>) list)
                paths.add(item.path);
            fragment.adapter = new PhotoGridAdapter(fragment.getActivity(), paths, SelectPhotoActivity.selectedImages);
            // fitCenter must be set before the adapter reaches the grid, because the adapter reads
            // the flag only when it inflates a new cell.
            if ("sticker".equals(fragment.packageType))
            {
                fragment.adapter.fitCenter = true;
                fragment.adapter.notifyDataSetChanged();
            } else
            {
                fragment.adapter.fitCenter = false;
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.gridView.setOnItemClickListener(fragment.itemClickListener);
            fragment.gridView.setAdapter(fragment.adapter);
            return;
        }
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        // onPostExecute hides it again.
        fragment.progressView.setVisibility(View.VISIBLE);
    }
}
