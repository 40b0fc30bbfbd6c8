// Stand-in for the dauroi photo editor's colour picker: a saturation/value square over a hue bar; touch picks the colour.
package dauroi.photoeditor.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final float[] hsv = {0f, 1f, 1f};
    private final Paint paint = new Paint();
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public void setColor(int color, boolean callback) {
        Color.colorToHSV(color, hsv);
        invalidate();
        if (callback && listener != null) listener.onColorChanged(getColor());
    }

    private float barTop() {
        return getHeight() * 0.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), steps = 32;
        float top = barTop(), cell = w / (float) steps, rowH = top / steps;
        for (int x = 0; x < steps; x++) {
            for (int y = 0; y < steps; y++) {
                paint.setColor(Color.HSVToColor(new float[]{hsv[0], x / (steps - 1f), 1f - y / (steps - 1f)}));
                canvas.drawRect(x * cell, y * rowH, (x + 1) * cell, (y + 1) * rowH, paint);
            }
            paint.setColor(Color.HSVToColor(new float[]{360f * x / steps, 1f, 1f}));
            canvas.drawRect(x * cell, top, (x + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) return false;
        float x = Math.max(0, Math.min(1, event.getX() / getWidth()));
        if (event.getY() >= barTop()) {
            hsv[0] = Math.min(359.9f, 360f * x);
        } else {
            hsv[1] = x;
            hsv[2] = 1f - Math.max(0, Math.min(1, event.getY() / barTop()));
        }
        invalidate();
        if (listener != null) listener.onColorChanged(getColor());
        return true;
    }
}
