/*
 * Draws a gradient with rounded corners that runs from transparent at the top left to gray at the
 * bottom right. Its bounds come from setDrawableBounds or, on the first draw, from the view size,
 * and setShadowSize shifts them diagonally.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class OptionShadowView extends View {
    public int shadowSize = 0;
    public final GradientDrawable shadowDrawable;
    public Rect drawableBounds = null;
    public Rect originalBounds = null;

    public OptionShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.TRANSPARENT, Color.GRAY});
    }

    public Rect getDrawableBounds() {
        return drawableBounds;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public void setDrawableBounds(Rect bounds) {
        originalBounds = bounds;
        // The original is kept apart from the drawn copy, so each setShadowSize offsets from it
        // rather than from the last shift; new bounds show at the next draw.
        drawableBounds = new Rect(originalBounds);
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        if (drawableBounds != null && originalBounds != null) {
            // For example, original (0, 0, 100, 100) with size 4 gives (4, 4, 104, 104). Bounds
            // created in onDraw leave originalBounds null, so later sizes do not move them.
            drawableBounds.left = originalBounds.left + shadowSize;
            drawableBounds.right = originalBounds.right + shadowSize;
            drawableBounds.top = originalBounds.top + shadowSize;
            drawableBounds.bottom = originalBounds.bottom + shadowSize;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() < 10 || getHeight() < 10) {
            return;
        }

        if (drawableBounds == null) {
            drawableBounds = new Rect(shadowSize, shadowSize, getWidth(), getHeight());
        }

        shadowDrawable.setBounds(drawableBounds);
        shadowDrawable.setCornerRadius(5);

        shadowDrawable.draw(canvas);
    }
}
