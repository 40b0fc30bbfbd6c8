/*
 * Custom View for one collage cell. It loads its photo through the shared BitmapCache and keeps
 * two matrices in step: imageMatrix for drawing on screen and scaleMatrix for drawing at
 * outputScale. refresh fits both to the current size. Touch events pass through zoomState, and its
 * matrices are copied back. drawCell clips both kinds of drawing to the same inset, rounded
 * rectangle, scaled to match. The size, space and outputScale fields must be set before refresh or
 * setSpaceAndCorner runs.
 */
package ui.collage;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import imagezoom.ZoomState;
import imageutils.MatrixUtils;
import photo.bitmap.BitmapCache;
import photo.bitmap.BitmapLoader;
import photo.editor.PhotoItem;

/**
 * One cell of a frame collage: shows its photo through imageMatrix inside a rectangle inset by
 * space and rounded by corner. Pan/zoom goes to zoomState, a tap to the click listener, and a
 * long press starts a drag for swapping. drawImage paints the same cell at output scale.
 */
public class CollageImageView extends View {

    public interface OnImageClickListener {
        default void onImageClick(CollageImageView view) {
        }
    }

    public final PhotoItem photoItem;
    public Bitmap image;
    public final RectF touchArea = new RectF();
    public float viewWidth;
    public float viewHeight;
    public float outputScale = 1f;
    public float space;
    public float corner;
    public final Matrix imageMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();
    public ZoomState zoomState;
    public int backgroundColor = Color.WHITE;
    public OnImageClickListener imageClickListener;
    public RelativeLayout.LayoutParams originalLayoutParams;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;

    public CollageImageView(Context context, PhotoItem photoItem) {
        super(context);
        this.photoItem = photoItem;
        // A null or empty path leaves image null, and the cell then paints backgroundColor.
        if (photoItem.imagePath != null && photoItem.imagePath.length() > 0) {
            image = BitmapCache.getInstance().bitmaps.get(photoItem.imagePath);
            // A cached bitmap that has been recycled counts as missing and is replaced by a fresh
            // load; a failed load is not cached.
            if (image == null || image.isRecycled()) {
                image = BitmapLoader.load(photoItem.imagePath);
                if (image != null) {
                    BitmapCache.getInstance().bitmaps.put(photoItem.imagePath, image);
                }
            }
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(CollageImageView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A null path is sent as the text "null". The view itself is the drag's local
                // state, so a drop target in the same app can get the source cell from it.
                ClipData data = ClipData.newPlainText("path", String.valueOf(photoItem.imagePath));
                startDrag(data, new View.DragShadowBuilder(CollageImageView.this), CollageImageView.this, 0);
            }
        });
    }

    public PhotoItem getPhotoItem() {
        return photoItem;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Only swaps the bitmap; the matrices keep fitting the previous one until refresh runs.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** Loads path into the cell, fitted afresh, and remembers it in the photo item. */
    public void setImagePath(String path) {
        photoItem.imagePath = path;
        // Always loads from disk, ignoring any cached copy, and the new bitmap replaces the cache
        // entry for path. The fit is then computed from scratch, so earlier pan and zoom are lost.
        image = BitmapLoader.load(path);
        if (image != null) {
            BitmapCache.getInstance().bitmaps.put(path, image);
        }
        refresh();
    }

    /** Fits the current image to the cell again (screen and output matrices) and redraws. */
    public void refresh() {
        if (image != null && !image.isRecycled()) {
            imageMatrix.set(MatrixUtils.createMatrixToFit(viewWidth, viewHeight, image.getWidth(), image.getHeight()));
            scaleMatrix.set(MatrixUtils.createMatrixToFit(viewWidth * outputScale, viewHeight * outputScale,
                    image.getWidth(), image.getHeight()));
            if (zoomState != null) {
                // Gives zoomState the newly fitted matrices so later gestures start from the new
                // fit.
                zoomState.setMatrices(imageMatrix, scaleMatrix);
            }
        }
        invalidate();
    }

    public void setSpaceAndCorner(float space, float corner) {
        this.space = space;
        this.corner = corner;
        // Uses the current view size: 300x200 with space 10 gives (10, 10, 290, 190).
        touchArea.set(space, space, viewWidth - space, viewHeight - space);
        invalidate();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOriginalLayoutParams(RelativeLayout.LayoutParams params) {
        // Copies only the size and the left and top margins into a new object, so later changes to
        // params do not reach the copy; layout rules are not copied.
        originalLayoutParams = new RelativeLayout.LayoutParams(params.width, params.height);
        originalLayoutParams.leftMargin = params.leftMargin;
        originalLayoutParams.topMargin = params.topMargin;
    }

    private void drawCell(Canvas canvas, float scale, Matrix matrix) {
        float inset = space * scale;
        // Everything scales with the output: at scale 2, with space 10 and corner 8 on a 300x200
        // cell, the clip is (20, 20, 580, 380) with 16-pixel corners.
        RectF rect = new RectF(inset, inset, viewWidth * scale - inset, viewHeight * scale - inset);
        Path clip = new Path();
        clip.addRoundRect(rect, corner * scale, corner * scale, Path.Direction.CW);
        // save and restore keep the clip to this cell, so later drawing on a shared canvas is not
        // cut by it.
        canvas.save();
        canvas.clipPath(clip);
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, matrix, paint);
        } else {
            canvas.drawColor(backgroundColor);
        }
        canvas.restore();
    }

    /** Draws the cell at outputScale, for CollageLayout.renderBitmap. */
    public void drawImage(Canvas canvas) {
        drawCell(canvas, outputScale, scaleMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCell(canvas, 1f, imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so taps and long presses work even without an image
        // or zoomState.
        gestureDetector.onTouchEvent(event);
        if (zoomState != null && image != null && !image.isRecycled()) {
            zoomState.handleTouch(event);
            // zoomState's matrix drives the screen drawing and its suppMatrix the output drawing.
            imageMatrix.set(zoomState.matrix);
            scaleMatrix.set(zoomState.suppMatrix);
            invalidate();
        }
        // Always returns true, so the view keeps receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }
}
