/*
 * Keeps an ordered list of CollageElement items and draws each through its own matrix, so later
 * items paint over earlier ones. On touch, the view finds the topmost element whose mapped bounds
 * hold the finger and moves it by translating its matrix. A near-stationary press is reported as a
 * tap, with this view as the anchor. createBitmap replays the same drawing onto a scaled canvas
 * for export.
 */
package elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer laid over a collage: draws its elements in order, lets a finger drag the
 * top element under it, reports taps, and renders itself at any scale for saving.
 */
public class ElementLayerView extends View {

    public interface OnElementTapListener {
        void onElementTap(CollageElement element, View anchor);
    }

    /**
     * Draw order and hit-test order both follow this list, and the last entry is on top.
     */
    public final ArrayList<CollageElement> elements = new ArrayList<>();
    public OnElementTapListener tapListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private CollageElement touched;
    private float lastX, lastY, downX, downY;

    public ElementLayerView(Context context) {
        super(context);
    }

    /** Adds the element centred in the layer, scaled down to at most half of the layer. */
    public void addElement(CollageElement element) {
        // Before the view is laid out (zero size), or when there is no bitmap, the element's
        // matrix is left as it is.
        if (element.bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // Example: a 1000 x 800 layer and a 600 x 600 bitmap give min(1, 500/600, 400/600) =
            // 0.667, so the bitmap shows at 400 x 400 and is shifted by (300, 200) to centre it.
            // The outer min with 1 means small bitmaps are never enlarged.
            float scale = Math.min(1f, Math.min(getWidth() / 2f / element.bitmap.getWidth(),
                    getHeight() / 2f / element.bitmap.getHeight()));
            element.matrix.setScale(scale, scale);
            element.matrix.postTranslate((getWidth() - element.bitmap.getWidth() * scale) / 2f,
                    (getHeight() - element.bitmap.getHeight() * scale) / 2f);
        }
        elements.add(element);
        invalidate();
    }

    public void removeSticker(CollageElement element) {
        // Redraws only when the element was in the list.
        if (elements.remove(element)) {
            invalidate();
        }
    }

    /** Renders the elements at scale times the layer size on a transparent bitmap. */
    public Bitmap createBitmap(float scale) {
        // Math.max(1, …) keeps both sizes positive, because Bitmap.createBitmap rejects a zero
        // width or height. Example: a 540 x 540 layer with scale 2 gives a 1080 x 1080 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (getWidth() * scale)),
                Math.max(1, (int) (getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the element matrices, which are in view coordinates, be reused
        // unchanged.
        canvas.scale(scale, scale);
        drawElements(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawElements(canvas);
    }

    private void drawElements(Canvas canvas) {
        for (CollageElement element : elements) {
            // Recycled bitmaps are skipped because drawing one throws.
            if (element.bitmap != null && !element.bitmap.isRecycled()) {
                canvas.drawBitmap(element.bitmap, element.matrix, paint);
            }
        }
    }

    private CollageElement elementAt(float x, float y) {
        // Walks from the end so the topmost element wins.
        for (int i = elements.size() - 1; i >= 0; i--) {
            CollageElement element = elements.get(i);
            if (element.bitmap == null) continue;
            RectF rect = new RectF(0, 0, element.bitmap.getWidth(), element.bitmap.getHeight());
            // mapRect gives the axis-aligned bounds of the transformed bitmap, so for a rotated
            // element the empty corners of that box still count as hits.
            element.matrix.mapRect(rect);
            if (rect.contains(x, y)) return element;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = elementAt(event.getX(), event.getY());
                // Declining the down event lets the whole gesture go to the views underneath.
                if (touched == null) return false;
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    // Moves by the change since the previous event, in screen pixels, so the
                    // element follows the finger whatever its scale.
                    touched.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touched != null && tapListener != null
                        && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                    tapListener.onElementTap(touched, this);
                }
                touched = null;
                return true;
            default:
                // Other actions are consumed only while an element is held.
                return touched != null;
        }
    }
}
