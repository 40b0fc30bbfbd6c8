/*
 * Menu dismiss callback whose onDismiss takes no action.
 */
package ui.collage;

import quickaction.DialogListeners;

public final class DismissListener implements DialogListeners.MenuDismissListener {
    @Override
    public void onDismiss() {
    }
}
