/*
 * Loads every image the MediaStore lists, groups the images into albums by bucket, and then fills
 * the gallery fragment. doInBackground runs off the main thread and returns an ArrayList of
 * AlbumInfo. onPostExecute runs on the main thread and uses that list to fill the static image
 * list, the grid adapter and the spinner. It then attaches AlbumSelectListener, which reuses the
 * same list for later album switches.
 */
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

public final class LoadAlbumsTask extends AsyncTask<Void, Void, Object>
{
    public final GalleryAlbumFragment owner;
    public final Spinner spinner;

    public LoadAlbumsTask(GalleryAlbumFragment fragment, Spinner albumSpinner)
    {
        owner = fragment;
        spinner = albumSpinner;
    }

    @Override
    public final Object doInBackground(Void voids[])
    {
        // Keyed by bucket_id, so two folders with the same display name remain separate albums.
        HashMap<Long, AlbumInfo> albumsById = new HashMap();
        String projection[] = {
            "_id", "_data", "bucket_id", "bucket_display_name", "datetaken"
        };
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try
        {
            // Empty selection and sort strings are passed, so all rows come back in the provider's
            // default order.
            cursor = owner.getActivity().getContentResolver().query(uri, projection, "", null, "");
            Log.i("ListingImages", (new StringBuilder(" query count=")).append(cursor.getCount()).toString());
            if (cursor.moveToFirst())
            {
                do
                {
                    String albumName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    long taken = cursor.getLong(cursor.getColumnIndex("datetaken"));
                    String imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                    long bucketId = cursor.getLong(cursor.getColumnIndex("bucket_id"));
                    // The first row of a bucket creates its AlbumInfo, named after that row's
                    // display name, and later rows only append paths.
                    AlbumInfo albumInfo = (AlbumInfo)albumsById.get(Long.valueOf(bucketId));
                    if (albumInfo == null)
                    {
                        AlbumInfo newAlbum = new AlbumInfo(albumName);
                        Date date = new Date(taken);
                        (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
                        newAlbum.images.add(imagePath);
                        albumsById.put(Long.valueOf(bucketId), newAlbum);
                    } else
                    {
                        albumInfo.images.add(imagePath);
                    }
                } while (cursor.moveToNext());
            }
        }
        catch (Exception exception)
        {
            // A failed query, or a fragment with no activity, is caught here, and the albums
            // collected so far are still returned.
            exception.printStackTrace();
        }
        finally
        {
            // The cursor is closed even after an exception, because it is only assigned once the
            // query succeeds.
            if (cursor != null)
                cursor.close();
        }
        // HashMap order, so the albums are neither sorted by name nor by date.
        Collection collection = albumsById.values();
        ArrayList albums = new ArrayList();
        albums.addAll(collection);
        return albums;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        // doInBackground always returns an ArrayList of AlbumInfo, so this cast holds.
        ArrayList<AlbumInfo> list = (ArrayList)result;
        super.onPostExecute(list);
        GalleryAlbumFragment fragment = owner;
        if (fragment.getActivity() != null)
        {
            if (list.size() != 0)
            {
                // A fresh list is created, so any list an earlier adapter held is left untouched.
                GalleryAlbumFragment.albumImages = new ArrayList();
                if (fragment.isAdded() && fragment.getActivity() != null)
                {
                    fragment.albums = list;
                    for (int i = 0; i < list.size(); i++)
                    {
                        for (int j = ((AlbumInfo)list.get(i)).images.size() - 1; j >= 0; j--)
                        {
                            // Albums with a null name are left out of this initial grid, and each
                            // album's images are added last to first.
                            if (((AlbumInfo)list.get(i)).name != null)
                            {
                                GalleryAlbumFragment.albumImages.add((String)((AlbumInfo)list.get(i)).images.get(j));
                                Log.i("myAblumInfo", (new StringBuilder("albumName : ")).append(((AlbumInfo)list.get(i)).name).append(" : gallery : ").append(((AlbumInfo)list.get(i)).images.size()).append(": s: ").append(i).append(" : h :").append(j).append(" : item : ").append((String)((AlbumInfo)list.get(i)).images.get(j)).toString());
                            }
                        }

                    }

                    for (int j = 0; j < GalleryAlbumFragment.albumImages.size(); j++)
                        Log.i("albumlist", (new StringBuilder()).append((String)GalleryAlbumFragment.albumImages.get(j)).toString());

                    Log.i("albumListAll", (new StringBuilder()).append(GalleryAlbumFragment.albumImages.size()).toString());
                    if (GalleryAlbumFragment.albumImages != null)
                    {
                        GalleryAlbumFragment.gridAdapter = new PhotoGridAdapter(fragment.getActivity(), GalleryAlbumFragment.albumImages, SelectPhotoActivity.selectedImages);
                        fragment.gridView.setAdapter(GalleryAlbumFragment.gridAdapter);
                        // PhotoClickListener resolves taps against albumImages, which
                        // AlbumSelectListener later refills.
                        fragment.gridView.setOnItemClickListener(new PhotoClickListener(this));
                    }
                }
                // Cleared first, so a run for a recreated view does not add the names again.
                fragment.albumNames.clear();
                for (int k = 0; k < list.size(); k++)
                    fragment.albumNames.add(list.get(k).name);

                // Appended after the album names, so "Recent" always sits at index list.size().
                fragment.albumNames.add("Recent");
                StringAdapter stringAdapter = new StringAdapter(fragment.getActivity(), fragment.albumNames);
                spinner.setAdapter(stringAdapter);
                // Selects "Recent" (for 3 albums, index 3), which matches the all-images grid
                // built above.
                spinner.setSelection(list.size());
                // Attached after setSelection; the first callback it receives is absorbed by
                // skipInitialSelection.
                spinner.setOnItemSelectedListener(new AlbumSelectListener(this, list));
                Log.i("galleryAlbum", (new StringBuilder()).append(list.size()).toString());
            } else
            {
                // The spinner gets no entries in this case.
                Toast.makeText(fragment.attachedActivity, "No Photo Found", Toast.LENGTH_LONG).show();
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
