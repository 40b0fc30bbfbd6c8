/*
 * Fragment that shows the images of one background or sticker package in a grid. Its arguments
 * give the package id, name, type and folder. From these it derives itemType, which LoadAssetsTask
 * uses together with the other fields to build items and the adapter. A tap on a grid cell turns
 * the item's path into a file and passes that file's absolute path to the activity's
 * OnImageSelectedListener.
 */
package app.sticker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import model.ImageItem;

import java.io.File;
import java.util.ArrayList;

import photo.imageloader.AssetUtils;

public final class PackageDetailFragment extends TitleFragment
{
    /**
     * Base directory that resolveAsset receives when a tapped path comes from the bundled assets.
     */
    public static final String assetBaseDir = AssetUtils.rootPath.concat("/assets");
    public GridView gridView;
    public PhotoGridAdapter adapter;
    public OnImageSelectedListener listener;
    public View progressView;
    public long packageId;
    public String packageName;
    public String packageType;
    public String packageFolder;
    public String itemType;
    /**
     * Filled by LoadAssetsTask in adapter order, so a grid position indexes it directly.
     */
    public final ArrayList items;
    public final android.widget.AdapterView.OnItemClickListener itemClickListener;

    public PackageDetailFragment()
    {
        itemType = "background";
        items = new ArrayList();
        itemClickListener = new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView parent, View view, int i, long id)
            {
                Object obj = ((ImageItem)items.get(i)).path;
                if (((String) (obj)).startsWith("assets://"))
                {
                    i = "assets://".length();
                    obj = ((String) (obj)).substring(i);
                    obj = AssetUtils.resolveAsset(getActivity(), assetBaseDir, ((String) (obj)));
                } else
                {
                    obj = new File(((String) (obj)));
                }
                // Nothing is reported when resolveAsset gave null or the activity does not
                // implement OnImageSelectedListener.
                if (obj != null && listener != null)
                    listener.onImageSelected(((File) (obj)).getAbsolutePath());
            }

        }
;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getActivity() instanceof OnImageSelectedListener)
            listener = (OnImageSelectedListener)getActivity();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.fragment_item_package_detail, container, false);
        gridView = view.findViewById(R.id.gridView);
        progressView = view.findViewById(R.id.progressBar);
        Log.i("myBackground", "ItemPackageDetailFragment");
        // The fragment must be created with arguments, because getArguments() is dereferenced here
        // without a check.
        packageId = getArguments().getLong("packageId", 0L);
        packageName = getArguments().getString("packageName");
        packageType = getArguments().getString("packageType");
        packageFolder = getArguments().getString("packageFolder");
        Log.i("myBackground", (new StringBuilder("mPackageId : ")).append(packageId).append(" : mPackageName : ").append(packageName).append(" : mPackageType : ").append(packageType).append(" : mPackageFolder : ").append(packageFolder).toString());
        // itemType changes only when a package name is given; otherwise it keeps the "background"
        // set in the constructor.
        if (packageName != null && packageName.length() > 0)
        {
            // Any id other than -100 maps to "sticker", so for id -99 LoadAssetsTask lists the
            // "sticker" asset folder.
            if (-100L == packageId)
                itemType = "background";
            else
                itemType = "sticker";
            applyTitle(packageName);
        }
        (new LoadAssetsTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return view;
    }

}
