package photo.editor;

import popup.DialogListeners.DismissListener;

/**
 * Dismiss listener for callers that need no action when a dialog closes.
 */
public final class NoOpDismissListener implements DismissListener {

    @Override
    public void onDismiss() {
        //No implement
    }
}
