/*
 * Fragment that shows the device's photo albums as a grid with an album spinner above it. Creating
 * the view starts a LoadAlbumsTask on the thread pool, and that task later fills albums,
 * albumNames, the static albumImages and the grid adapter. AlbumSelectListener then swaps the grid
 * content whenever the spinner changes. Taps reach the hosting activity through
 * OnImageSelectedListener, and window focus changes reach it through CompletionCallback.
 */
package app.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import java.util.ArrayList;

import model.AlbumInfo;

public final class GalleryAlbumFragment extends TitleFragment
{
    /**
     * Static, so it is shared by every instance and by the click listeners that index into it by
     * grid position.
     */
    public static ArrayList<String> albumImages;
    public static PhotoGridAdapter gridAdapter;
    /**
     * Set by LoadAlbumsTask; its order must match the album entries in albumNames.
     */
    public ArrayList<AlbumInfo> albums;
    public GridView gridView;
    public OnImageSelectedListener listener;
    public CompletionCallback host;
    // skips the selection made while the spinner is set up
    public boolean skipInitialSelection = true;
    public ArrayList currentImages = new ArrayList();
    /**
     * Spinner labels: one per album in albums order, followed by "Recent".
     */
    public final ArrayList<String> albumNames = new ArrayList<>();

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws when the hosting context does not implement CompletionCallback.
        host = (CompletionCallback)context;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Left null when the activity does not implement the interface; grid taps then do nothing.
        if (getActivity() instanceof OnImageSelectedListener) {
            listener = (OnImageSelectedListener) getActivity();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.fragment_gallery_album, group, false);
        gridView = view.findViewById(R.id.gridView);
        Spinner spinner = view.findViewById(R.id.spinner);
        spinner.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public final void onWindowFocusChanged(boolean hasFocus)
            {
                // Called on every focus change, whether focus is gained or lost, because hasFocus
                // is not checked.
                CompletionCallback callback = host;
                if (callback != null)
                {
                    callback.onComplete();
                    return;
                } else
                {
                    return;
                }
            }

        }
);
        // No task is started while the fragment has no activity, so the grid and spinner stay
        // empty.
        if (getActivity() != null)
            (new LoadAlbumsTask(this, spinner)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        applyTitle("Select Images");
        return view;
    }

}
