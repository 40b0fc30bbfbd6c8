package app.sticker;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SelectPhotoActivity;

import model.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import data.AssetCatalog;
import photo.imageloader.AssetUtils;
import shapes.ImageAsset;

/**
 * Builds the ImageItem list for PackageDetailFragment off the UI thread, then fills its grid.
 */
public final class LoadAssetsTask extends AsyncTask
{
    public final PackageDetailFragment fragment;

    public LoadAssetsTask(PackageDetailFragment packagedetailfragment)
    {
        fragment = packagedetailfragment;
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        ArrayList list;
        // Ids -100 and -99 read bundled assets from the folder named by itemType. Any other id
        // reads from AssetCatalog.
        if (-100L == fragment.packageId || -99L == fragment.packageId)
        {
            Log.i("assetInfo", "assetImages if part: ");
            String s = fragment.itemType;
            Log.i("imageFolderName", (new StringBuilder("assetImagesFolderName : ")).append(s).toString());
            list = new ArrayList();
            if (s != null && s.length() > 0)
            {
                AssetManager assetmanager = fragment.attachedActivity.getAssets();
                try
                {
                    // Lists the names directly inside the folder. An IOException leaves the list
                    // empty or partial.
                    String names[] = assetmanager.list(s);
                    if (names != null)
                    {
                        int j = names.length;
                        for (int i = 0; i < j; i++)
                        {
                            String s1 = names[i];
                            ImageItem imageitem = new ImageItem();
                            imageitem.path = (new StringBuilder("assets://")).append(s).append("/").append(s1).toString();
                            imageitem.selected = false;
                            Log.i("assetFolder", (new StringBuilder("assetInfo : ")).append(imageitem.path).toString());
                            if (s.equals("sticker"));
                            list.add(imageitem);
                        }

                    }
                }
                catch (IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
            }
        } else
        {
            Log.i("assetInfo", "assetImages else part : ");
            list = new ArrayList();
            AssetCatalog assetcatalog = new AssetCatalog(fragment.getActivity(), 3);
            ArrayList assets = assetcatalog.listItems(fragment.packageId, fragment.packageType);
            // Without a folder, catalog entries are ignored and the list stays empty.
            if (fragment.packageFolder != null && fragment.packageFolder.length() > 0)
            {
                // Unknown types and "frame" use defaultDir. Example: folder "p1" gives defaultDir
                // + "/p1/".
                String s2 = AssetUtils.defaultDir.concat("/").concat(fragment.packageFolder).concat("/");
                if ("background".equals(fragment.packageType))
                    s2 = AssetUtils.backgroundDir.concat("/").concat(fragment.packageFolder).concat("/");
                else
                if ("sticker".equals(fragment.packageType))
                    s2 = AssetUtils.stickerDir.concat("/").concat(fragment.packageFolder).concat("/");
                else
                if ("crop".equals(fragment.packageType))
                    s2 = AssetUtils.cropDir.concat("/").concat(fragment.packageFolder).concat("/");
                else
                if ("frame".equals(fragment.packageType))
                    s2 = AssetUtils.defaultDir.concat("/").concat(fragment.packageFolder).concat("/");
                for (ImageAsset imageasset : (ArrayList<ImageAsset>) assets)
                {
                    // Changes the catalog objects themselves: path and previewPath gain the
                    // directory prefix.
                    imageasset.path = s2.concat(imageasset.path);
                    imageasset.previewPath = s2.concat(imageasset.previewPath);
                    ImageItem imageitem = new ImageItem();
                    imageitem.path = imageasset.path;
                    imageitem.selected = false;
                    if ("sticker".equals(fragment.packageType));
                    list.add(imageitem);
                }
            }
        }
        return list;
    }

    @Override
    public final void onPostExecute(Object obj)
    {
        List list = (List)obj;
        super.onPostExecute(list);
        PackageDetailFragment packagedetailfragment = fragment;
        boolean flag;
        // Nothing is touched if the fragment was detached while loading.
        if (packagedetailfragment.isAdded() && packagedetailfragment.getActivity() != null)
            flag = true;
        else
            flag = false;
        if (!flag)
        {
            return;
        } else
        {
            packagedetailfragment.progressView.setVisibility(8);
            // items and paths are filled in the same order, so a grid position maps to the
            // matching ImageItem.
            packagedetailfragment.items.clear();
            packagedetailfragment.items.addAll(list);
            ArrayList paths = new ArrayList();
            for (ImageItem imageitem : (List<ImageItem>) list)
                paths.add(imageitem.path);
            packagedetailfragment.adapter = new PhotoGridAdapter(packagedetailfragment.getActivity(), paths, SelectPhotoActivity.selectedImages);
            // Stickers are fit-centred. This is set before the grid inflates any cell, since the
            // adapter reads it only on inflation.
            if ("sticker".equals(packagedetailfragment.packageType))
            {
                packagedetailfragment.adapter.fitCenter = true;
                packagedetailfragment.adapter.notifyDataSetChanged();
            } else
            {
                packagedetailfragment.adapter.fitCenter = false;
                packagedetailfragment.adapter.notifyDataSetChanged();
            }
            // Uses the fragment's own listener, which resolves asset paths before reporting.
            packagedetailfragment.gridView.setOnItemClickListener(packagedetailfragment.itemClickListener);
            packagedetailfragment.gridView.setAdapter(packagedetailfragment.adapter);
            return;
        }
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        // 0 is View.VISIBLE. onPostExecute hides it again with 8, View.GONE.
        fragment.progressView.setVisibility(0);
    }
}
