/*
 * Loads an image from a path on a background thread, blurs it with StackBlurFilter, and gives the
 * result to the collage's background image view. The view's width, height and output scale are
 * passed along with it. The editor's progress bar is shown before the work starts and hidden when
 * it ends.
 */
package photo.editor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import dauroi.photoeditor.blur.StackBlurFilter;
import photo.bitmap.BitmapLoader;

public final class BlurImageTask extends AsyncTask<Void, Void, Bitmap> {
    public final CollageView editor;
    public final String imagePath;

    public BlurImageTask(CollageView editorView, String imagePath) {
        this.editor = editorView;
        this.imagePath = imagePath;
    }

    @Override
    public Bitmap doInBackground(Void[] params) {
        Bitmap source = null;
        try {
            source = BitmapLoader.load(this.imagePath);
            if (source != null) {
                Bitmap bitmap = new StackBlurFilter(source).blur(10);
                // The filter may return the source bitmap itself, so the source is recycled only
                // when it is a different object. Otherwise the result would be recycled.
                if (source != bitmap) {
                    source.recycle();
                    System.gc();
                    return bitmap;
                } else {
                    return bitmap;
                }

            }
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The bar is hidden before the null check, so a failed load still clears it. A null result
        // leaves the background unchanged.
        this.editor.progressBar.setVisibility(View.GONE);
        if (bitmap != null) {
            this.editor.backgroundImageView.initImage(bitmap, this.editor.viewWidth, this.editor.viewHeight, this.editor.outputScale);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.editor.progressBar.setVisibility(View.VISIBLE);
    }
}
