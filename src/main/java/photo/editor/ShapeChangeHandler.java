package photo.editor;

import shape.ShapeEditor;
import shape.ShapeEditor.ShapeChangeListener;

/**
 * Shape change listener bound to a collage view: a tap on the background opens the shape menu.
 */
public final class ShapeChangeHandler implements ShapeChangeListener {
    public final CollageView editor;

    public ShapeChangeHandler(CollageView editorView) {
        this.editor = editorView;
    }

    @Override
    public void onShapeClick(ShapeEditor view) {
        editor.shapeMenu.show(view);
    }


}
