/*
 * After the preview view's layout pass, this listener rebuilds the view's path as a cosine curve,
 * triggers a redraw, and unregisters itself. It therefore runs once per registration, once the
 * view's width and height are known.
 */
package photo.imageloader;

import android.view.ViewTreeObserver;

import dauroi.photoeditor.view.PreviewDrawingView;

public final class PreviewCurveLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PreviewDrawingView view;

    public PreviewCurveLayoutListener(PreviewDrawingView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        int width = view.getWidth();
        int height = view.getHeight();
        view.path.reset();
        // x runs from 10% to 89% of the width, i × width/100. For example, a width of 500 gives x
        // from 50 to 445.
        for (int i = 10; i < 90; i++) {
            float x = ((float) i) * (((float) width) / 100.0f);
            // The curve is height/2 plus cos(i × 0.0314…) times height/3, using integer halves and
            // thirds. For a height of 300, i = 10 gives cos ≈ 0.951 and y ≈ 245. At i = 50 the
            // cosine is about 0, so y ≈ 150.
            float y = ((float) (height / 2)) + ((float) (Math.cos((float) (0.031415926535897934d * ((double) i))) * ((double) (height / 3))));
            if (i == 10)
                view.path.moveTo(x, y);
            else
                view.path.lineTo(x, y);
        }
        view.invalidate();
        // Removing the listener keeps later layout passes from rebuilding the path over and over.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
