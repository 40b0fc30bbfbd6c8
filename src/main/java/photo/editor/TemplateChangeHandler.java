/*
 * Handles quick-action choices from the collage's shape menu. It marks the chosen item and closes
 * the menu. Code 3 clears the anchored ShapeEditor's image, code 2 asks the activity to show the
 * image change dialog for it, and other codes only close the menu.
 */
package photo.editor;

import android.util.Log;

import app.sticker.TemplateDetailActivity;
import quickaction.DialogListeners.ImageChangeListener;
import shape.ShapeEditor;

public final class TemplateChangeHandler implements ImageChangeListener {
    public final CollageView editor;

    public TemplateChangeHandler(CollageView editorView) {
        this.editor = editorView;
    }

    @Override
    public void onActionSelected(int index, int quickActionType) {
        this.editor.shapeMenu.selectActionItem(index);
        this.editor.shapeMenu.dismiss();
        if (quickActionType == 3) {
            ((ShapeEditor)this.editor.shapeMenu.anchorView).clearImage();
        } else if (quickActionType == 2) {
            Log.i("changeImage", "TemplateImageChange2");
            // Without a listener, code 2 only closes the menu. The listener must be a
            // TemplateDetailActivity and the anchor a ShapeEditor, or the casts throw.
            if (this.editor.actionListener != null) {
                TemplateDetailActivity templateDetailActivity = (TemplateDetailActivity) this.editor.actionListener;
                templateDetailActivity.showImageChangeDialog((ShapeEditor)this.editor.shapeMenu.anchorView);
            }
        }
    }
}
