package photo.editor;

import shape.ShapeEditor.ShapeChangeListener;

/**
 * Shape change listener bound to a collage view. It overrides no methods.
 */
public final class ShapeChangeHandler implements ShapeChangeListener {
    public final CollageView editor;

    public ShapeChangeHandler(CollageView editorView) {
        this.editor = editorView;
    }


}
