/*
 * Click listener holding one Dialog, which it dismisses on every click it receives.
 */
package photo.imageloader;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnlyListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissOnlyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
