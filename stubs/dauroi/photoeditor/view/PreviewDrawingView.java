// Stand-in for the dauroi photo editor's PreviewDrawingView: strokes its path at the chosen paint size to preview a brush.
package dauroi.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PreviewDrawingView extends View {
    public final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PreviewDrawingView(Context context) {
        this(context, null);
    }

    public PreviewDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10f);
    }

    public float getPaintSize() {
        return paint.getStrokeWidth();
    }

    public void setPaintSize(float size) {
        paint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
