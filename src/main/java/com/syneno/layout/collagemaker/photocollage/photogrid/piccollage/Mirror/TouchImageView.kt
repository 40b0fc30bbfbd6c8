/*
 * Keeps the user's zoom and pan in one matrix and, after each change, rebuilds the image matrix as
 * the fit-centre mapping followed by that zoom. Scale gestures scale around the fingers' focus.
 * One-finger moves pan only while zoomed in and no scale gesture runs.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** Image view of the mirror screen that the user can pinch to zoom (1x to 4x) and drag. */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is cut so the total stays within 1 to 4: at scale 3.5, a gesture factor
            // of 1.5 becomes 4 / 3.5, about 1.14.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && scale > 1f) {
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                apply()
            }
        }
        // Returning true keeps the view receiving the rest of each gesture.
        return true
    }

    private fun apply() {
        val base = Matrix()
        // Without a drawable there is nothing to map, and the matrix is left as it was.
        val image = drawable ?: return
        base.setRectToRect(
            android.graphics.RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
        )
        // postConcat applies the zoom after the fit, so pan and zoom work in view pixels.
        base.postConcat(zoom)
        scaleType = ScaleType.MATRIX
        imageMatrix = base
    }
}
