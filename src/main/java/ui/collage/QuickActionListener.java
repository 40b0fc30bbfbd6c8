/*
 * Handles a choice from the collage quick action menu for the cell it was shown on: 3 deletes that
 * cell's image, 1 asks the activity to edit its file, and 2 asks the activity to replace it; any
 * other type only selects and closes the menu. The menu is dismissed before the action runs.
 */
package ui.collage;

import android.net.Uri;
import android.util.Log;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.FrameDetailActivity;

import quickaction.DialogListeners;

import java.io.File;

public final class QuickActionListener implements DialogListeners.ImageChangeListener {

    public final CollageLayout layout;

    public QuickActionListener(CollageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onActionSelected(int index, int quickActionType) {
        layout.menu.selectActionItem(index);

        layout.menu.dismiss();

        if (quickActionType == 3) {
            ((CollageImageView) layout.menu.anchorView).photoItem.imagePath= null;
            CollageImageView imageView = (CollageImageView) layout.menu.anchorView;
            if (imageView.image != null) {
                imageView.image.recycle();
                imageView.image = null;
                System.gc();
            }
            imageView.invalidate();
        }else {
            if (quickActionType == 1) {
                if (layout.quickActionListener != null) {
                    CollageImageView imageView = (CollageImageView) layout.menu.anchorView;
                    // quickActionListener must be a FrameDetailActivity, since it is cast to one
                    // here and in the change branch.
                    FrameDetailActivity frameDetailActivity =(FrameDetailActivity)layout.quickActionListener;
                    frameDetailActivity.selectedImageView = imageView;
                    Log.i("OnEditClick","The Edit Feature Clicked");
                    // Editing needs a loaded image and a non-empty file path, which is turned into
                    // a file Uri.
                    if(imageView.getImage() != null && imageView.getPhotoItem().imagePath != null && imageView.getPhotoItem().imagePath.length() > 0) {
                        frameDetailActivity.editImage(Uri.fromFile(new File(imageView.getPhotoItem().imagePath)));
                    }
                }
            } else if (quickActionType == 2) {
                Log.i("changebutton", "Change Button Clicked");
                if (layout.quickActionListener != null) {
                    CollageImageView imageView = (CollageImageView) layout.menu.anchorView;
                    ((FrameDetailActivity) layout.quickActionListener).onImageEditRequested(imageView);
                }

            }
        }
    }
}
