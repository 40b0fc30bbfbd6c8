/*
 * Menu dismiss listener whose onDismiss does nothing.
 */
package photo.editor;

import quickaction.DialogListeners.MenuDismissListener;

public final class NoOpDismissListener implements MenuDismissListener {

    @Override
    public void onDismiss() {
        //No implement
    }
}
