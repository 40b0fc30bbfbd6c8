package ui.collage;

import quickaction.QuickActionMenu;

/**
 * Takes no action when the quick-action menu is dismissed.
 */
public final class DismissListener implements QuickActionMenu.MenuDismissListener {
    @Override
    public void onDismiss() {
    }
}
