package app.sticker;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Spinner;
import android.widget.Toast;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SelectPhotoActivity;

import model.AlbumInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Queries MediaStore images on a worker thread and groups them by bucket_id into AlbumInfo. It
 * then fills the grid and the album spinner on the UI thread.
 */
public final class LoadAlbumsTask extends AsyncTask<Void, Void, Object>
{
    public final GalleryAlbumFragment owner;
    public final Spinner spinner;

    public LoadAlbumsTask(GalleryAlbumFragment fragment, Spinner spinner1)
    {
        owner = fragment;
        spinner = spinner1;
    }

    @Override
    public final Object doInBackground(Void avoid[])
    {
        // Keyed by bucket_id, not name, so two folders with the same display name stay separate
        // albums. HashMap iteration means album order is not defined.
        HashMap<Long, AlbumInfo> hashMap = new HashMap();
        String as[] = {
            "_id", "_data", "bucket_id", "bucket_display_name", "datetaken"
        };
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try
        {
            // Any failure here, including a detached fragment or a null cursor, is caught below
            // and yields an empty or partial list.
            cursor = owner.getActivity().getContentResolver().query(uri, as, "", null, "");
            Log.i("ListingImages", (new StringBuilder(" query count=")).append(cursor.getCount()).toString());
            if (cursor.moveToFirst())
            {
                do
                {
                    String s = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    long taken = cursor.getLong(cursor.getColumnIndex("datetaken"));
                    String s1 = cursor.getString(cursor.getColumnIndex("_data"));
                    long l = cursor.getLong(cursor.getColumnIndex("bucket_id"));
                    AlbumInfo albumInfo = (AlbumInfo)hashMap.get(Long.valueOf(l));
                    if (albumInfo == null)
                    {
                        // The first row seen for a bucket supplies the album name.
                        AlbumInfo albumInfo1 = new AlbumInfo(s);
                        Date date = new Date(taken);
                        (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
                        albumInfo1.images.add(s1);
                        hashMap.put(Long.valueOf(l), albumInfo1);
                    } else
                    {
                        albumInfo.images.add(s1);
                    }
                } while (cursor.moveToNext());
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        // Copied into an ArrayList because onPostExecute casts the result to one.
        Collection collection = hashMap.values();
        ArrayList arraylist = new ArrayList();
        arraylist.addAll(collection);
        return arraylist;
    }

    @Override
    public final void onPostExecute(Object obj)
    {
        ArrayList<AlbumInfo> list = (ArrayList)obj;
        super.onPostExecute(list);
        GalleryAlbumFragment gallerypackagefragment = owner;
        // The result is dropped if the fragment lost its activity while loading.
        if (gallerypackagefragment.getActivity() != null)
        {
            if (list.size() != 0)
            {
                // A new list on each run, so adapters built earlier keep their own list.
                GalleryAlbumFragment.albumImages = new ArrayList();
                if (gallerypackagefragment.isAdded() && gallerypackagefragment.getActivity() != null)
                {
                    gallerypackagefragment.albums = list;
                    for (int i = 0; i < list.size(); i++)
                    {
                        // Walked back to front, so each album's last cursor row shows first.
                        for (int l = ((AlbumInfo)list.get(i)).images.size() - 1; l >= 0; l--)
                        {
                            // Albums with a null name add no images to this first grid, but still
                            // get a spinner entry below.
                            if (((AlbumInfo)list.get(i)).name != null)
                            {
                                GalleryAlbumFragment.albumImages.add((String)((AlbumInfo)list.get(i)).images.get(l));
                                Log.i("myAblumInfo", (new StringBuilder("albumName : ")).append(((AlbumInfo)list.get(i)).name).append(" : gallery : ").append(((AlbumInfo)list.get(i)).images.size()).append(": s: ").append(i).append(" : h :").append(l).append(" : item : ").append((String)((AlbumInfo)list.get(i)).images.get(l)).toString());
                            }
                        }

                    }

                    for (int j = 0; j < GalleryAlbumFragment.albumImages.size(); j++)
                        Log.i("albumlist", (new StringBuilder()).append((String)GalleryAlbumFragment.albumImages.get(j)).toString());

                    Log.i("albumListAll", (new StringBuilder()).append(GalleryAlbumFragment.albumImages.size()).toString());
                    if (GalleryAlbumFragment.albumImages != null)
                    {
                        GalleryAlbumFragment.gridAdapter = new PhotoGridAdapter(gallerypackagefragment.getActivity(), GalleryAlbumFragment.albumImages, SelectPhotoActivity.selectedImages);
                        gallerypackagefragment.gridView.setAdapter(GalleryAlbumFragment.gridAdapter);
                        // Tap positions map straight into albumImages.
                        gallerypackagefragment.gridView.setOnItemClickListener(new PhotoClickListener(this));
                    }
                }
                // Cleared first, so a run for a recreated view does not add the names again.
                gallerypackagefragment.albumNames.clear();
                for (int k = 0; k < list.size(); k++)
                    gallerypackagefragment.albumNames.add(list.get(k).name);

                // "Recent" goes last, so its index equals list.size().
                gallerypackagefragment.albumNames.add("Recent");
                StringAdapter stringAdapter = new StringAdapter(gallerypackagefragment.getActivity(), gallerypackagefragment.albumNames);
                spinner.setAdapter(stringAdapter);
                // This programmatic selection fires onItemSelected once. skipInitialSelection
                // swallows that call, so the grid built above isn't rebuilt.
                spinner.setSelection(list.size());
                spinner.setOnItemSelectedListener(new AlbumSelectListener(this, list));
                Log.i("galleryAlbum", (new StringBuilder()).append(list.size()).toString());
            } else
            {
                // 1 is Toast.LENGTH_LONG. The spinner gets no entries in this case.
                Toast.makeText(gallerypackagefragment.attachedActivity, "No Photo Found", 1).show();
                return;
            }
        }
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        Log.i("galleryAlbum", "GalleryAlbum called");
    }
}
