/*
 * Custom View holding one bitmap and two fit matrices. imageMatrix fits the bitmap to the
 * on-screen size, and scaleMatrix fits it to that size times outputScale. initImage sets size,
 * scale and image together, and setImagePath reuses the stored size and scale, so initImage should
 * run first. onDraw paints only with the screen matrix; getScaleMatrix hands out the other for
 * drawing at output size.
 */
package shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import imageutils.MatrixUtils;
import photo.bitmap.BitmapLoader;

/**
 * The background layer of a template collage: one image filling the view, kept with a matrix for
 * the screen and one for the output scale. A click is reported to the ShapeChangeListener.
 */
public class ShapeEditor extends View {

    public interface ShapeChangeListener {
        /**
         * The method has an empty default body, so implementers can leave it out.
         */
        default void onShapeClick(ShapeEditor view) {
        }
    }

    public Bitmap image;
    public final Matrix imageMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();
    public float viewWidth, viewHeight, outputScale = 1f;
    public ShapeChangeListener shapeChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ShapeEditor(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shapeChangeListener != null) {
                    shapeChangeListener.onShapeClick(ShapeEditor.this);
                }
            }
        });
    }

    public void setOnImageClickListener(ShapeChangeListener listener) {
        this.shapeChangeListener = listener;
    }

    /** Shows image over a width x height view; scale is the output scale used when saving. */
    public void initImage(Bitmap image, float width, float height, float scale) {
        this.image = image;
        this.viewWidth = width;
        this.viewHeight = height;
        this.outputScale = scale;
        // A null image leaves both matrices unchanged, and onDraw then draws nothing.
        if (image != null) {
            imageMatrix.set(MatrixUtils.createMatrixToFit(width, height, image.getWidth(), image.getHeight()));
            // For example, a 400x300 view at scale 2.5 fits the image to 1000x750 for output.
            scaleMatrix.set(MatrixUtils.createMatrixToFit(width * scale, height * scale, image.getWidth(), image.getHeight()));
        }
        invalidate();
    }

    public void setImagePath(String path) {
        // Before any initImage call, the stored size is 0 by 0 and the scale is 1.
        initImage(BitmapLoader.load(path), viewWidth, viewHeight, outputScale);
    }

    public Bitmap getImage() {
        return image;
    }

    public Matrix getScaleMatrix() {
        return scaleMatrix;
    }

    public void clearImage() {
        // Recycles the bitmap to free its pixel memory, skipping one that is already recycled;
        // onDraw makes the same check before drawing.
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        image = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, imageMatrix, paint);
        }
    }
}
