/*
 * Dialog button listener that cancels the dialog when clicked. Its stored handler is only checked
 * for null, and no method of it is called.
 */
package photo.imageloader;

import android.content.DialogInterface;

import dauroi.photoeditor.ui.activity.StoreItemDetailActivity.ItemActionListener.DialogHandler;

public final class ItemDetailCancelListener implements DialogInterface.OnClickListener {
    public final ItemDetailOwner owner;

    /**
     * The handler is kept only as an ItemDetailOwner reference and is never cast back in onClick.
     */
    public ItemDetailCancelListener(DialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner != null) {
            owner.getClass();
        }
        dialog.cancel();
    }
}
