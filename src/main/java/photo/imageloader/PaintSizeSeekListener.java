/*
 * Seek-bar listener that maps progress linearly onto a paint size between endSize and startSize
 * and pushes it to a PreviewDrawingView on every change. The touch start and stop callbacks do
 * nothing.
 */
package photo.imageloader;

import android.widget.SeekBar;

import dauroi.photoeditor.view.PreviewDrawingView;

public final class PaintSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final float startSize;
    public final float endSize;
    public final PreviewDrawingView view;

    public PaintSizeSeekListener(float startSize, float endSize, PreviewDrawingView view) {
        this.startSize = startSize;
        this.endSize = endSize;
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress 0 gives endSize and 100 gives startSize. For example, startSize 40, endSize 10
        // and progress 50 give 10 + 0.5 × 30 = 25. Progress above 100 would extrapolate past
        // startSize.
        view.setPaintSize(endSize + (progress / 100.0f) * (startSize - endSize));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
