/*
 * Creates image entries in the shared MediaStore and hands the outcome to the UI through LiveData.
 * A save inserts a row under Pictures or Pictures/Photo Collage, then opens and closes an output
 * stream on the new uri. It then posts a SaveRequest to saveResults, which SaveRequestObserver
 * receives on the activity's lifecycle. The helper also registers itself as a lifecycle observer,
 * so the single-thread executor is shut down when the activity is destroyed.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.DispatchRunnable;
import listeners.SaveRequestObserver;

public class FileSaveHelper implements LifecycleObserver {

    /**
     * A single worker thread, so tasks given to it run one at a time in submission order.
     */
    public final ExecutorService executor;
    public final ContentResolver resolver;
    public final MutableLiveData<SaveRequest> saveResults;

    public ResultListener resultListener;


    /**
     * Must be built with a live activity: the LiveData observer and the destroy hook are both
     * bound to its lifecycle, so results stop being delivered once it is destroyed.
     */
    public FileSaveHelper(AppCompatActivity activity) {
        this.resolver = activity.getContentResolver();
        this.executor = Executors.newSingleThreadExecutor();
        this.saveResults = new MutableLiveData<>();

        saveResults.observe(activity, new SaveRequestObserver(this));
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Immutable result record; on failure values and uri are null and the error message is carried
     * in mimeType.
     */
    public static final class SaveRequest {
        public final boolean isOverwrite;
        public final String displayName;
        public final Uri uri;
        public final String mimeType;
        public final ContentValues values;

        public SaveRequest(ContentValues values,
                           Uri uri,
                           String displayName,
                           String mimeType,
                           boolean isOverwrite) {
            this.isOverwrite = isOverwrite;
            this.displayName = displayName;
            this.uri = uri;
            this.mimeType = mimeType;
            this.values = values;
        }
    }

    /** Told once a save request is done: whether the image entry was created, and its uri. */
    public interface ResultListener {
        void onFileCreateResult(boolean created, Uri uri);
    }

    /** Creates the edited image's MediaStore entry on the executor (DispatchRunnable id 13). */
    public void writeCollage() {
        new DispatchRunnable(this, 13).run();
    }

    /** Creates an image entry named fileName under Pictures/Photo Collage and reports it. */
    public void writeFile(String fileName) {
        try {
            ContentValues values = new ContentValues();
            // From Android 10 onward the primary external volume is named explicitly; older
            // releases use the legacy external images uri.
            Uri externalUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = insertImage(fileName, values, externalUri);
            queueSave(values, uri, fileName, "image/png", true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure still posts a request so the observer hears back, with isOverwrite false,
            // unlike the success path.
            queueSave(null, null, null, e.getMessage(), false);
        }
    }

    /**
     * Adds an image entry named fileName under Pictures/Photo Collage and returns its uri;
     * contentValues is changed in place, e.g. RELATIVE_PATH becomes "Pictures/Photo Collage".
     */
    public final Uri insertImage(String fileName, ContentValues contentValues, Uri externalUri) throws IOException {
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File
                .separator + "Photo Collage");
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

        Log.d("newImageDetails", "getEditedImageUri: " + contentValues);
        Uri uri = resolver.insert(externalUri, contentValues);

        Log.d("newImageDetails", "getEditedImageUri: " + contentValues);
        // Opening and at once closing a stream on the new uri writes no bytes into it.
        OutputStream outputStream = resolver.openOutputStream(uri);
        outputStream.close();
        return uri;
    }

    /**
     * Same steps as insertImage, but with the fixed display name editedimage.png directly under
     * Pictures, so every call asks for the same name.
     */
    public final Uri insertEditedImage(Uri externalUri, ContentValues contentValues) throws IOException {
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "editedimage.png");

        Log.d("newImageDetails", "getEditedImageUri: " + contentValues);
        Uri uri = resolver.insert(externalUri, contentValues);

        Log.d("newImageDetails", "getEditedImageUri: " + contentValues);
        OutputStream outputStream = resolver.openOutputStream(uri);
        outputStream.close();
        return uri;
    }


    public final void queueSave(
            ContentValues values,
            Uri uri,
            String path,
            String mimeType,
            boolean isOverwrite) {

        // postValue may be called from any thread and delivers on the main thread; values posted
        // before delivery collapse to the latest one.
        saveResults.postValue(new SaveRequest(values, uri, path, mimeType, isOverwrite));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (executor != null) {
            // shutdownNow interrupts a running task and drops any queued ones.
            executor.shutdownNow();
        }
    }
}
