/*
 * A view that paints a solid rectangle in the border foreground colour, inset from each edge by
 * borderSize, and repaints whenever that size is set.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

public class OptionBorderView extends View {

	public float borderSize = 0;
	public int foregroundColor = 0xA6033E;
	public final Paint paint = new Paint();
	public final RectF rect = new RectF();

	public OptionBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The colour resource replaces the field's initial value before the paint takes it.
		foregroundColor = getResources().getColor(R.color.border_view_foreground);

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(foregroundColor);
	}

	/**
	 * Get size of border
	 */
	public float getBorderSize() {
		return borderSize;
	}

	/**
	 * Set size of border. Should be called in UI thread
	 */
	public void setBorderSize(float borderSize) {
		this.borderSize = borderSize;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Views under 10 pixels wide or high draw nothing. For example, a 100 by 80 view with
		// borderSize 5 is filled from (5, 5) to (95, 75).
		if (getWidth() < 10 || getHeight() < 10) {
			return;
		}

		rect.set(borderSize, borderSize, getWidth() - borderSize, getHeight() - borderSize);
		canvas.drawRect(rect, paint);
	}
}
