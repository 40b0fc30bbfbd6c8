// Stand-in for the StickerView library (com.xiaopo.flying.sticker): the icon event that scales and rotates the sticker by dragging.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    /**
     * Empty; the library tells its listener the zoom finished.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
