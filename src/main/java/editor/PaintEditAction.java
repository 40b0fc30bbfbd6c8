/*
 * Wraps the one view the brush tool changes; the view is passed in at construction and can be
 * replaced later through the public field.
 */
package editor;

import android.view.View;

import photo.imageloader.PaintEditTarget;
import photo.imageloader.PaintSizeListener;

/**
 * The editor's brush tool: holds the paint view that the effect buttons and the size dialog
 * change.
 */
public class PaintEditAction implements PaintEditTarget, PaintSizeListener {
    public View paintView;

    public PaintEditAction(View paintView) {
        this.paintView = paintView;
    }
}
