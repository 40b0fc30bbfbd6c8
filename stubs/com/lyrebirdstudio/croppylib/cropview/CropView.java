// Stand-in for Croppy (com.lyrebirdstudio.croppylib): shows the image with a crop frame that touch moves or resizes by its corners.
package com.lyrebirdstudio.croppylib.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View {
    private static final float MIN_SIZE = 16f;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    /** The crop frame in image pixels. */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private int handle = -1;
    private float lastX, lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    /** The part of the image inside the crop frame. */
    public Bitmap getCroppedBitmap() {
        int left = Math.round(cropRect.left), top = Math.round(cropRect.top);
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private void updateMatrix() {
        float s = scale();
        imageMatrix.setScale(s, s);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2f, (getHeight() - bitmap.getHeight() * s) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) return;
        updateMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF frame = new RectF(cropRect);
        imageMatrix.mapRect(frame);
        canvas.save();
        canvas.clipOutRect(frame);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        canvas.restore();
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        updateMatrix();
        float s = scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                handle = findHandle(event.getX(), event.getY());
                return handle >= 0;
            case MotionEvent.ACTION_MOVE:
                if (handle < 0) return false;
                float dx = (event.getX() - lastX) / s, dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                moveHandle(dx, dy);
                invalidate();
                return true;
            default:
                handle = -1;
                return true;
        }
    }

    /** 0-3: the corners left-top, right-top, left-bottom, right-bottom; 4: the whole frame. */
    private int findHandle(float x, float y) {
        RectF frame = new RectF(cropRect);
        imageMatrix.mapRect(frame);
        float slop = 48f * getResources().getDisplayMetrics().density;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) return i;
        }
        return frame.contains(x, y) ? 4 : -1;
    }

    private void moveHandle(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (handle == 4) {
            dx = Math.max(-cropRect.left, Math.min(w - cropRect.right, dx));
            dy = Math.max(-cropRect.top, Math.min(h - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        if (handle == 0 || handle == 2) cropRect.left = Math.max(0, Math.min(cropRect.right - MIN_SIZE, cropRect.left + dx));
        else cropRect.right = Math.min(w, Math.max(cropRect.left + MIN_SIZE, cropRect.right + dx));
        if (handle == 0 || handle == 1) cropRect.top = Math.max(0, Math.min(cropRect.bottom - MIN_SIZE, cropRect.top + dy));
        else cropRect.bottom = Math.min(h, Math.max(cropRect.top + MIN_SIZE, cropRect.bottom + dy));
    }
}
