/*
 * Dialog button listener that casts its stored owner back to DialogHandler and calls onConfirm on
 * each click. A null owner makes the click do nothing. The dialog isn't dismissed or cancelled
 * here.
 */
package photo.imageloader;

import android.content.DialogInterface;

import dauroi.photoeditor.ui.activity.StoreItemDetailActivity.ItemActionListener.DialogHandler;

public final class ItemDetailConfirmListener implements DialogInterface.OnClickListener {
    public final ItemDetailOwner owner;

    /**
     * Passing a DialogHandler here guarantees that the cast in onClick succeeds.
     */
    public ItemDetailConfirmListener(DialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner != null) {
            ((DialogHandler) owner).onConfirm();
        }
    }
}
