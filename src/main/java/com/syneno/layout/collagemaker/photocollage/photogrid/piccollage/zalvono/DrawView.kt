/*
 * Shows a picture and lets the user paint or erase over it with finger strokes. Each touch-down
 * snapshots the current brush into a new Stroke, later moves extend that stroke, and onDraw
 * replays every stroke over the picture inside one offscreen layer. updateBrush only affects
 * strokes begun after it is called.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * The background remover's picture with the user's strokes over it. Each drag is one stroke,
 * drawn with the brush as it was when the drag began: CLEAR erases the picture to transparent,
 * any other mode draws in the brush colour.
 */
class DrawView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * Owns its own Paint copy, so brush changes made after the drag began never restyle it.
     */
    class Stroke(val path: Path, val paint: Paint, val mode: PorterDuff.Mode?)

    val brush = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    var mode: PorterDuff.Mode? = null
    val strokes = ArrayList<Stroke>()

    fun updateBrush(size: Float, color: Int, mode: PorterDuff.Mode?) {
        brush.strokeWidth = size
        brush.color = color
        brush.xfermode = mode?.let { PorterDuffXfermode(it) }
        this.mode = mode
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Paint(brush) copies the width, colour and xfermode as they are now; the path starts
            // at the touch point.
            MotionEvent.ACTION_DOWN -> strokes.add(Stroke(Path().apply { moveTo(event.x, event.y) }, Paint(brush), mode))
            // Each event adds a straight segment to the newest stroke; batched historical points
            // between events are not used.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.last().path.lineTo(event.x, event.y)
            else -> return super.onTouchEvent(event)
        }
        invalidate()
        // Returning true keeps the rest of this gesture's move and up events coming to the view.
        return true
    }

    // Erased parts are transparent, so the view never counts as opaque (its drawing cache keeps alpha).
    override fun isOpaque() = false

    override fun onDraw(canvas: Canvas) {
        // The picture and strokes share one layer, so CLEAR erases the picture and not what lies behind the view.
        val layer = canvas.saveLayer(null, null)
        super.onDraw(canvas)
        strokes.forEach { canvas.drawPath(it.path, it.paint) }
        canvas.restoreToCount(layer)
    }
}
