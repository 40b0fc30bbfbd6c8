/*
 * Handles quick-action choices from the collage's photo menu. It marks the chosen item and closes
 * the menu, then acts on the anchored cell by code: 3 deletes its image, 1 sends its image file to
 * the activity's editor, and 2 opens the sticker change dialog.
 */
package photo.editor;

import android.net.Uri;
import android.util.Log;

import app.sticker.TemplateDetailActivity;
import quickaction.DialogListeners.ImageChangeListener;

import java.io.File;

/**
 * Acts on photoMenu.anchorView, which must be a PhotoImageView. A non-null actionListener must be
 * a TemplateDetailActivity.
 */
public final class ImageChangeHandler implements ImageChangeListener {
    public final CollageView editor;

    public ImageChangeHandler(CollageView editorView) {
        this.editor = editorView;
    }

    @Override
    public void onActionSelected(int index, int quickActionType) {
        // Selecting and dismissing happen for every code, including codes that are not handled,
        // which then do nothing more.
        this.editor.photoMenu.selectActionItem(index);
        this.editor.photoMenu.dismiss();
        // Code 3 clears the path and drops the bitmap, leaving an empty cell whose later taps
        // open the sticker change dialog.
        if (quickActionType == 3) {
            PhotoImageView deleteView =(PhotoImageView)this.editor.photoMenu.anchorView;
            deleteView.photoItem.imagePath = null;
            deleteView.recycleImage();
            deleteView.invalidate();
        } else if (quickActionType == 1) {
            // With no action listener, codes 1 and 2 only close the menu.
            if (this.editor.actionListener != null) {
                TemplateDetailActivity detailActivity = (TemplateDetailActivity) this.editor.actionListener;
                detailActivity.selectedSticker = (PhotoImageView)this.editor.photoMenu.anchorView;
                // Editing needs both a loaded bitmap and a non-empty path. For example, a cell
                // deleted with code 3 has a null image and a null path, so nothing opens.
                if (detailActivity.selectedSticker.getImage() != null) {
                    if (detailActivity.selectedSticker.getPhotoItem().imagePath != null && detailActivity.selectedSticker.getPhotoItem().imagePath.length() > 0) {
                        // The stored path is passed to the activity as a file URI.
                        detailActivity.editImage(Uri.fromFile(new File(detailActivity.selectedSticker.getPhotoItem().imagePath)));
                    }
                }
            }
        } else if (quickActionType == 2) {
            Log.i("changeImage", "TemplateImageChange");
            if (this.editor.actionListener != null) {
                TemplateDetailActivity templateDetailActivity = (TemplateDetailActivity) this.editor.actionListener;
                templateDetailActivity.showStickerChangeDialog((PhotoImageView)this.editor.photoMenu.anchorView);
            }
        }
    }
}
