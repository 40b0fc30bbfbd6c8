/*
 * Image view kept square by reporting the width measure spec for both measured dimensions after
 * the normal measure pass, so its height tracks its width.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomSquareImageView extends ImageView {

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
