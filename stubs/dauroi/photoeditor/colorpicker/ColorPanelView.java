// Stand-in for the dauroi photo editor's colour picker: a panel filled with one colour.
package dauroi.photoeditor.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class ColorPanelView extends View {
    private int color;

    public ColorPanelView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
