/*
 * Closes the save-and-share activity's back dialog when the bound view is clicked, and leaves the
 * activity itself open.
 */
package app.sticker;

import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SaveAndShareActivity;

public final class DismissClickListener
        implements View.OnClickListener {

    public final SaveAndShareActivity activity;

    public DismissClickListener(SaveAndShareActivity saveAndShareActivity) {
        activity = saveAndShareActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.backDialog.dismiss();
    }
}
