package app.sticker;

import android.content.Intent;
import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.SaveAndShareActivity;

public final class MainNavigationClickListener
        implements View.OnClickListener {

    public final SaveAndShareActivity activity;

    public MainNavigationClickListener(SaveAndShareActivity saveandshareactivity) {
        activity = saveandshareactivity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before finish(), so its window doesn't outlive the activity.
        activity.backDialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP: an existing MainActivity comes forward and
        // the activities above it close.
        intent.setFlags(0x4000000);
        activity.startActivity(intent);
        activity.finish();
    }
}
