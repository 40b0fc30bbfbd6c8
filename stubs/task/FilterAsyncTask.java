// Stand-in for the dauroi photo editor's filter task: renders off the main thread, then hands the image to the editor.
package task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import dauroi.photoeditor.ui.activity.ImageProcessingActivity;

public class FilterAsyncTask extends AsyncTask<Void, Void, Bitmap> {
    public interface FilterListener {
        Bitmap getBitmap();

        void onFinishFiltering();
    }

    private final ImageProcessingActivity activity;
    private final FilterListener listener;

    public FilterAsyncTask(ImageProcessingActivity activity, FilterListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return listener.getBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            activity.image = bitmap;
        }
        listener.onFinishFiltering();
    }
}
