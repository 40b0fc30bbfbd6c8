/*
 * LiveData observer that turns each FileSaveHelper.SaveRequest into one call on the helper's
 * result listener.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.FileSaveHelper;

/** Passes each finished save request of a FileSaveHelper to its result listener, on the main thread. */
public final class SaveRequestObserver implements Observer<FileSaveHelper.SaveRequest> {
    public final FileSaveHelper helper;

    public SaveRequestObserver(FileSaveHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(FileSaveHelper.SaveRequest request) {
        // With no listener set, the request is dropped.
        if (helper.resultListener != null) {
            // Success is reported only when the request is an overwrite and has a Uri; the Uri is
            // passed either way, even when null.
            helper.resultListener.onFileCreateResult(request.isOverwrite && request.uri != null, request.uri);
        }
    }
}
