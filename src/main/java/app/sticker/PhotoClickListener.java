/*
 * Grid item listener that reports the tapped path from the static GalleryAlbumFragment.albumImages
 * to the fragment's OnImageSelectedListener.
 */
package app.sticker;

import android.view.View;
import android.widget.AdapterView;

public final class PhotoClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final LoadAlbumsTask loadTask;

    public PhotoClickListener(LoadAlbumsTask task)
    {
        loadTask = task;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Read at click time, so the fragment's current listener is used and a null listener makes
        // the tap a no-op.
        OnImageSelectedListener listener = loadTask.owner.listener;
        if (listener != null)
            try
            {
                listener.onImageSelected(GalleryAlbumFragment.albumImages.get(position));
                return;
            }
            catch (IndexOutOfBoundsException e)
            {
                // positions outside the current list are ignored
                return;
            }
        else
            return;
    }
}
