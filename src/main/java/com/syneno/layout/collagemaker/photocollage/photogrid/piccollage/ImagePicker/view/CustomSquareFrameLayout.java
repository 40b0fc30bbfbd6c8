/*
 * Frame layout kept square: after the normal measure pass its measured height is set from the
 * width spec, and size changes report the width as the height.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing w twice means the superclass always sees a square size, even if the measured
        // height differed.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
