package app.sticker;

import dialog.DialogListeners;

/**
 * Dismiss listener that does nothing, for dialogs that need no action on close.
 */
public final class EmptyDismissListener implements DialogListeners.DismissListener {
    @Override
    public final void onDismiss() {
    }
}
