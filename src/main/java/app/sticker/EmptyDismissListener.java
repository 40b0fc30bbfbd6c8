package app.sticker;

import quickaction.QuickActionMenu;

/**
 * Dismiss listener that does nothing, for dialogs that need no action on close.
 */
public final class EmptyDismissListener implements QuickActionMenu.MenuDismissListener {
    @Override
    public final void onDismiss() {
    }
}
