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
        // The menu is closed before acting, so later handling runs with no popup showing.
        layout.menu.selectActionItem(index);

        layout.menu.dismiss();

        // Delete clears the path and recycles the bitmap. The cell stays in the layout and draws
        // empty.
        if (quickActionType == 3) {
            ((CollageImageView) layout.menu.anchorView).photoItem.imagePath= null;
            CollageImageView ci = (CollageImageView) layout.menu.anchorView;
            if (ci.image != null) {
                ci.image.recycle();
                ci.image = null;
                System.gc();
            }
            ci.invalidate();
        }else {
            if (quickActionType == 1) {
                if (layout.quickActionListener != null) {
                    CollageImageView cm = (CollageImageView) layout.menu.anchorView;
                    // Assumes the quick-action listener is a FrameDetailActivity. Any other
                    // implementation throws ClassCastException here.
                    FrameDetailActivity inastaActivty =(FrameDetailActivity)layout.quickActionListener;
                    inastaActivty.selectedImageView = cm;
                    Log.i("OnEditClick","The Edit Feature Clicked");
                    // Edit opens only when the cell has a bitmap and a non-empty path.
                    if(cm.getImage() != null && cm.getPhotoItem().imagePath != null && cm.getPhotoItem().imagePath.length() > 0) {
                        inastaActivty.editImage(Uri.fromFile(new File(cm.getPhotoItem().imagePath)));
                    }
                }
            } else if (quickActionType == 2) {
                Log.i("changebutton", "Change Button Clicked");
                if (layout.quickActionListener != null) {
                    CollageImageView cm = (CollageImageView) layout.menu.anchorView;
                    ((FrameDetailActivity) layout.quickActionListener).onImageEditRequested(cm);
                }

            }
        }
    }
}
