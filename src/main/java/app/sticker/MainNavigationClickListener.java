/*
 * Handles a click that leaves the save-and-share screen for the main screen. It first dismisses
 * the back dialog and then starts MainActivity.
 */
package app.sticker;

import android.content.Intent;
import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SaveAndShareActivity;

public final class MainNavigationClickListener
        implements View.OnClickListener {

    public final SaveAndShareActivity activity;

    public MainNavigationClickListener(SaveAndShareActivity saveAndShareActivity) {
        activity = saveAndShareActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.backDialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // An existing MainActivity comes forward and the activities above it close.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishes the save-and-share activity as well, so pressing back from the main screen does
        // not return to it.
        activity.finish();
    }
}
