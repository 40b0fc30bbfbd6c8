/*
 * Rebuilds the shared photo grid when the user picks an entry in the album spinner. Spinner
 * positions follow the fragment's albumNames, which hold one name per album in the order of the
 * albums list plus a trailing "Recent" entry. Picking "Recent" lists the images of every album,
 * while any other position lists only that album's images. In both cases the static
 * GalleryAlbumFragment.albumImages is cleared and refilled, a new PhotoGridAdapter over it
 * replaces the grid's adapter, and an item listener forwards the tapped path to the fragment's
 * OnImageSelectedListener.
 */
package app.sticker;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SelectPhotoActivity;

import model.AlbumInfo;

import java.util.ArrayList;

public final class AlbumSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public final LoadAlbumsTask loadTask;
    /**
     * The albums list handed over by LoadAlbumsTask; the Recent branch reads every album from it.
     */
    public final ArrayList albums;

    public AlbumSelectListener(LoadAlbumsTask task, ArrayList albumList)
    {
        loadTask = task;
        albums = albumList;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, final int selected, long id)
    {
        GalleryAlbumFragment fragment = loadTask.owner;
        // The first callback is consumed and the flag is cleared, so only later selections rebuild
        // the grid.
        if (fragment.skipInitialSelection)
        {
            fragment.skipInitialSelection = false;
            return;
        }
        // Any exception from here on, such as a position outside the lists, is swallowed silently
        // by the catch below.
        try
        {
            if (fragment.albumNames == null || fragment.albumNames.size() == 0)
                return;
            // Matched by the entry's text, not by its position; with 3 albums the names are [a, b,
            // c, Recent] and "Recent" sits at index 3.
            if (fragment.albumNames.get(selected).equals("Recent"))
            {
                GalleryAlbumFragment.albumImages.clear();
                for (int k = 0; k < albums.size(); k++)
                {
                    // Each album's images are added last to first, so album [p, q] followed by
                    // album [r] yields [q, p, r].
                    for (int i = ((AlbumInfo)albums.get(k)).images.size() - 1; i >= 0; i--)
                        GalleryAlbumFragment.albumImages.add((String)((AlbumInfo)albums.get(k)).images.get(i));

                }

                if (GalleryAlbumFragment.albumImages != null)
                {
                    GalleryAlbumFragment.gridAdapter = new PhotoGridAdapter(fragment.getActivity(), GalleryAlbumFragment.albumImages, SelectPhotoActivity.selectedImages);
                    fragment.gridView.setAdapter(GalleryAlbumFragment.gridAdapter);
                    // Replaces any earlier item listener, so grid positions index the list that
                    // was just rebuilt.
                    fragment.gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                        @Override
                        public final void onItemClick(AdapterView itemParent, View itemView, int position, long itemId)
                        {
                            // The listener is read from the fragment at click time, and a position
                            // past the end of the list is ignored.
                            OnImageSelectedListener listener = loadTask.owner.listener;
                            if (listener != null)
                                try
                                {
                                    listener.onImageSelected(GalleryAlbumFragment.albumImages.get(position));
                                    return;
                                }
                                catch (IndexOutOfBoundsException e)
                                {
                                    return;
                                }
                            else
                                return;
                        }

                    }
);
                }
            } else
            {
                GalleryAlbumFragment.albumImages.clear();
                // Assumes fragment.albums has the same order as albumNames, so position selected
                // names the album at that index.
                fragment.currentImages = ((AlbumInfo)fragment.albums.get(selected)).images;
                for (int j = 0; j < fragment.currentImages.size(); j++)
                    Log.i("spinnerImage", (new StringBuilder("images size :")).append(fragment.currentImages.size()).append(" images : ").append((String)fragment.currentImages.get(j)).toString());

                // Reversed as in the Recent branch: images [p, q, r] are shown as r, q, p.
                for (int k = fragment.currentImages.size() - 1; k >= 0; k--)
                    GalleryAlbumFragment.albumImages.add((String)fragment.currentImages.get(k));

                GalleryAlbumFragment.gridAdapter = new PhotoGridAdapter(fragment.getActivity(), GalleryAlbumFragment.albumImages, SelectPhotoActivity.selectedImages);
                fragment.gridView.setAdapter(GalleryAlbumFragment.gridAdapter);
                fragment.gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    @Override
                    public final void onItemClick(AdapterView itemParent, View itemView, int position, long itemId)
                    {
                        OnImageSelectedListener listener = loadTask.owner.listener;
                        if (listener != null)
                            try
                            {
                                listener.onImageSelected(GalleryAlbumFragment.albumImages.get(position));
                                return;
                            }
                            catch (IndexOutOfBoundsException e)
                            {
                                return;
                            }
                        else
                            return;
                    }

                }
);
                return;
            }
        }
        catch (Exception exception) { }
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}
