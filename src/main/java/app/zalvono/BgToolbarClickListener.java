/*
 * Handles clicks on the background-editing controls of AddingBgToRemoverImagesActivity, with one
 * listener per control chosen by an action code. Each branch first applies a one-second throttle,
 * then shows, hides or animates the activity's panels, or, for action 3, opens the image picker.
 * The throttle keeps its time in the static ClickThrottle.lastClickTime, so an accepted click on
 * one control also blocks clicks on the others for a second.
 */
package app.zalvono;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.AddingBgToRemoverImagesActivity;

import java.io.File;

import imageutils.MatrixUtils;
import app.imagepicker.ImagePickerConfig;
import utils.ClickThrottle;

public final class BgToolbarClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values 0 to 8 select a case and any other value falls to the default,
     * which closes the solid-color panel.
     */
    public final int action;
    public final AddingBgToRemoverImagesActivity activity;

    public BgToolbarClickListener(AddingBgToRemoverImagesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Rejects a click that comes less than a second after the last accepted one.
    private static boolean isClickThrottled() {
        long currentTimeMillis = System.currentTimeMillis();
        // With lastClickTime 5000, a click at 5800 gives 800 and is rejected without moving the
        // stored time; one at 6000 gives exactly 1000 and is accepted.
        if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = currentTimeMillis;
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                if (isClickThrottled()) return;
                // Action 0 only disables the sticker view.
                activity.stickerView.setEnabled(false);
                break;
            case 1:
                if (isClickThrottled()) return;
                // Actions 1 and 2 differ only in which panel replaces the background panel;
                // INVISIBLE, unlike GONE, keeps the toolbar's layout space.
                activity.bottomToolbar.setVisibility(View.INVISIBLE);
                Animation slideOutForGradient = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.backgroundPanel.startAnimation(slideOutForGradient);
                activity.gradientPanel.setVisibility(View.VISIBLE);
                activity.backgroundPanel.setVisibility(View.GONE);
                Log.i("gradientSolid", "Gradient");
                break;
            case 2:
                if (isClickThrottled()) return;
                activity.bottomToolbar.setVisibility(View.INVISIBLE);
                Animation slideOutForSolid = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.backgroundPanel.startAnimation(slideOutForSolid);
                activity.solidColorPanel.setVisibility(View.VISIBLE);
                activity.backgroundPanel.setVisibility(View.GONE);
                Log.i("gradientSolid", "Solid");
                break;
            case 3:
                if (isClickThrottled()) return;
                new File(MatrixUtils.folderPath);
                ImagePickerConfig config = new ImagePickerConfig();
                config.mode = 1;
                config.maxCount = 1;
                // The picker config travels through the static ImagePickerActivity.config rather
                // than the intent, so it is set before the launch and a later launch overwrites
                // it.
                ImagePickerActivity.config = config;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("FromActivity", "bg_Gallery");
                // Request code 234 lets the activity match this pick when its result returns, and
                // the FromActivity extra marks where the launch came from.
                activity.startActivityForResult(intent, 234);
                break;
            case 4:
                if (isClickThrottled()) return;
                Animation backgroundSlideIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_bottom);
                // Actions 4 and 5 slide a panel in and leave the bottom toolbar as it is.
                activity.backgroundPanel.startAnimation(backgroundSlideIn);
                activity.backgroundPanel.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (isClickThrottled()) return;
                Animation optionsSlideIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_bottom);
                activity.optionsPanel.startAnimation(optionsSlideIn);
                activity.optionsPanel.setVisibility(View.VISIBLE);
                break;
            case 6:
                if (isClickThrottled()) return;
                // Actions 6, 7, 8 and the default close the options, background, gradient and
                // solid panels and make the bottom toolbar VISIBLE again, undoing actions 1 and 2.
                activity.bottomToolbar.setVisibility(View.VISIBLE);
                Animation optionsSlideOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.optionsPanel.startAnimation(optionsSlideOut);
                activity.optionsPanel.setVisibility(View.GONE);
                break;
            case 7:
                if (isClickThrottled()) return;
                activity.bottomToolbar.setVisibility(View.VISIBLE);
                Animation backgroundSlideOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.backgroundPanel.startAnimation(backgroundSlideOut);
                activity.backgroundPanel.setVisibility(View.GONE);
                break;
            case 8:
                if (isClickThrottled()) return;
                activity.bottomToolbar.setVisibility(View.VISIBLE);
                Animation gradientSlideOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.gradientPanel.startAnimation(gradientSlideOut);
                activity.gradientPanel.setVisibility(View.GONE);
                break;
            default:
                if (isClickThrottled()) return;
                activity.bottomToolbar.setVisibility(View.VISIBLE);
                Animation solidSlideOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.solidColorPanel.startAnimation(solidSlideOut);
                activity.solidColorPanel.setVisibility(View.GONE);
                break;
        }
    }
}
