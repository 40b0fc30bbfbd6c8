/*
 * MenuDismissListener whose onDismiss does nothing, for callers that must supply one.
 */
package app.sticker;

import quickaction.DialogListeners;

public final class EmptyDismissListener implements DialogListeners.MenuDismissListener {
    @Override
    public final void onDismiss() {
    }
}
