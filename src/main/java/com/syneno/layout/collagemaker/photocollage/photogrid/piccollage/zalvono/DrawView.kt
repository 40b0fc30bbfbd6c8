package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The background remover's picture, with the brush that the colour picker sets. */
class DrawView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    val brush = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun updateBrush(size: Float, color: Int, mode: PorterDuff.Mode?) {
        brush.strokeWidth = size
        brush.color = color
        brush.xfermode = mode?.let { PorterDuffXfermode(it) }
    }
}
