/*
 * A collage cell view that draws a photo through a mask bitmap and shares decoded bitmaps through
 * BitmapCache, keyed by path. Its gesture detector routes taps to the owning CollageView: an empty
 * cell opens the sticker change dialog, and a filled one shows the photo menu. A long press starts
 * a drag carrying the cell's position and path. Touches also feed photoTransformer, whose matrices
 * are copied into imageMatrix and scaleMatrix. photoTransformer and the view size must be set
 * before updateMatrices or setImagePath runs.
 */
package photo.editor;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.TemplateDetailActivity;
import imagezoom.ZoomState;
import photo.bitmap.BitmapCache;
import photo.bitmap.BitmapLoader;
import imageutils.MatrixUtils;
import photo.imageloader.ImageUtils;

public final class PhotoImageView extends ImageView {
    /**
     * Null when there is no path, when decoding fails, or after recycleImage. Drawing and touch
     * handling check both null and isRecycled before use.
     */
    public Bitmap image;
    public final Matrix imageMatrix;
    public Bitmap maskImage;
    public final Matrix maskMatrix;
    public final PhotoItem photoItem;
    public final Paint paint;
    /**
     * Set from outside and null until then. Touch handling skips it while null, but updateMatrices
     * and setImagePath call it directly.
     */
    public ZoomState photoTransformer;

    public final Matrix scaleMatrix;
    public final Matrix scaleMaskMatrix;

    public float viewWidth;
    public float viewHeight;
    /**
     * Multiplies the view size for scaleMatrix only. For example, a 300 by 400 view with scale 2
     * is fitted as 600 by 800.
     */
    public float scale = 1;

    public final GestureDetector gestureDetector;
    public ImageClickListener imageClickListener;
    public android.widget.RelativeLayout.LayoutParams originalLayoutParams;
    public boolean touchEnabled = true;
    /**
     * Has no methods. The gesture handlers cast the listener to CollageView.
     */
    public interface ImageClickListener {}

    public PhotoImageView(Context context, PhotoItem photoItem){
        super(context);
        this.photoItem = photoItem;
        if (photoItem.imagePath != null && photoItem.imagePath.length() > 0){
            // A cached bitmap is reused only while it is not recycled. A recycled one is reloaded
            // and its cache entry is overwritten.
            image = BitmapCache.getInstance().bitmaps.get(photoItem.imagePath);
            if (image == null || image.isRecycled()){
                image = BitmapLoader.load(photoItem.imagePath);
                BitmapCache.getInstance().bitmaps.put(photoItem.imagePath, image);
            }
        }

        if (photoItem.maskPath != null && photoItem.maskPath.length() > 0){
            maskImage = BitmapCache.getInstance().bitmaps.get(photoItem.maskPath);
            if (maskImage == null || maskImage.isRecycled()){
                // The mask is loaded through ImageUtils with the context, unlike the photo.
                maskImage = ImageUtils.loadBitmap(context, photoItem.maskPath);
                BitmapCache.getInstance().bitmaps.put(photoItem.maskPath, maskImage);
            }
        }

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        setScaleType(ScaleType.MATRIX);
        // A hardware layer draws the view offscreen, so the DST_IN pass in onDraw masks only this
        // view's own pixels and not what lies beneath.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        imageMatrix = new Matrix();
        scaleMatrix = new Matrix();
        maskMatrix = new Matrix();
        scaleMaskMatrix = new Matrix();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // Behaves like a single tap. An empty cell with no action listener falls through
                // to showing the photo menu.
                Log.i("gestureClick", "Double Tap");
                if(PhotoImageView.this.imageClickListener != null) {
                    CollageView collageView = (CollageView)PhotoImageView.this.imageClickListener;
                    if (PhotoImageView.this.getImage() == null || PhotoImageView.this.getImage().isRecycled()) {
                        if (collageView.actionListener != null) {
                            TemplateDetailActivity templateDetailActivity = (TemplateDetailActivity)collageView.actionListener;
                            templateDetailActivity.showStickerChangeDialog(PhotoImageView.this);
                            return true;
                        }
                    }

                    collageView.photoMenu.show(PhotoImageView.this);
                    collageView.photoMenu.mode = 4;
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                Log.i("gestureClick", "onLongPress");
                // A collage with a single cell never starts a drag.
                if(PhotoImageView.this.imageClickListener != null && ((CollageView)PhotoImageView.this.imageClickListener).photoImageViews.size() > 1) {
                    // The tag reads like "x=10.0,y=20.0,path=/a.jpg". It is used as the clip's
                    // label and as its text, and the view itself is passed as the drag's local
                    // state.
                    PhotoImageView.this.setTag("x=" + PhotoImageView.this.getPhotoItem().posX + ",y=" + PhotoImageView.this.getPhotoItem().posY + ",path=" + PhotoImageView.this.getPhotoItem().imagePath);
                    ClipData.Item item = new ClipData.Item((CharSequence)PhotoImageView.this.getTag());
                    ClipData clipData = new ClipData(PhotoImageView.this.getTag().toString(), new String[]{"text/plain"}, item);
                    PhotoImageView.this.startDrag(clipData, new View.DragShadowBuilder(PhotoImageView.this), PhotoImageView.this, 0);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                ImageClickListener listener = PhotoImageView.this.imageClickListener;
                if (listener != null) {
                    CollageView collageView = (CollageView)listener;
                    Log.i("ckClick", "Photo Layout onSingleClickImage");
                    if (PhotoImageView.this.getImage() == null || PhotoImageView.this.getImage().isRecycled()) {
                        if (collageView.actionListener != null) {
                            TemplateDetailActivity templateDetailActivity = (TemplateDetailActivity)collageView.actionListener;
                            templateDetailActivity.showStickerChangeDialog(PhotoImageView.this);
                            return true;
                        }
                    }

                    collageView.photoMenu.show(PhotoImageView.this);
                    collageView.photoMenu.mode = 4;
                }
                // Returns true even when no listener is set, so the tap is always reported as
                // handled.
                return true;
            }
        });
    }

    /**
     * Only this view's reference is dropped. A bitmap that BitmapCache still holds may be shown by
     * other cells under the same path, so only one that the cache no longer holds is recycled.
     */
    public void recycleImage(){
        if (image != null && !image.isRecycled()){
            if (!BitmapCache.getInstance().bitmaps.containsValue(image)) image.recycle();
            image = null;
            System.gc();
        }
    }

    public void updateMatrices(){
        // Requires a non-null image, a set photoTransformer and a set view size. Both fits use the
        // same bitmap size, and only the target size differs by scale.
        imageMatrix.set(MatrixUtils.createMatrixToFit(viewWidth, viewHeight, image.getWidth(), image.getHeight()));
        scaleMatrix.set(MatrixUtils.createMatrixToFit(viewWidth * scale, viewHeight * scale, image.getWidth(), image.getHeight()));
        photoTransformer.setMatrices(imageMatrix, scaleMatrix);
        PhotoImageView.this.invalidate();
    }

    public Bitmap getImage() {
        return image;
    }

    @Override
    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    public Bitmap getMaskImage() {
        return maskImage;
    }

    public Matrix getMaskMatrix() {
        return maskMatrix;
    }

    /**
     * Returns a fresh copy of the saved width, height, left margin and top margin, so callers
     * cannot change the snapshot. Before a snapshot is saved, it returns the live layout params.
     */
    public RelativeLayout.LayoutParams getOriginalLayoutParams() {
        RelativeLayout.LayoutParams params;
        if(this.originalLayoutParams != null) {
            params = new RelativeLayout.LayoutParams(this.originalLayoutParams.width, this.originalLayoutParams.height);
            params.leftMargin = this.originalLayoutParams.leftMargin;
            params.topMargin = this.originalLayoutParams.topMargin;
            return params;
        } else {
            params = (RelativeLayout.LayoutParams)this.getLayoutParams();
            return params;
        }
    }

    public PhotoItem getPhotoItem() {
        return photoItem;
    }

    public Matrix getScaleMaskMatrix() {
        return scaleMaskMatrix;
    }

    public Matrix getScaleMatrix() {
        return scaleMatrix;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bitmaps must be live. If either is missing, only ImageView's own drawing happens.
        if (image != null && !image.isRecycled() && maskImage != null && !maskImage.isRecycled()){
            canvas.drawBitmap(image, imageMatrix, paint);

                // DST_IN keeps the photo only where the mask has alpha. The xfermode is cleared
                // afterwards because the same paint draws the photo on the next frame.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(maskImage, maskMatrix, paint);
                paint.setXfermode(null);

            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            // The gesture detector sees every event first. The transformer runs only on a live
            // image, and its results are copied back into the drawing matrices.
            this.gestureDetector.onTouchEvent(event);
            if (this.photoTransformer != null && this.image != null && !this.image.isRecycled()) {
                this.photoTransformer.handleTouch(event);
                this.imageMatrix.set(this.photoTransformer.matrix);
                this.scaleMatrix.set(this.photoTransformer.suppMatrix);
                this.invalidate();
            }

            // Consuming every event, including the first down, keeps the rest of the gesture
            // coming to this view.
            return true;
        }
    }

    public void setEnableTouch(boolean value) {
        this.touchEnabled = value;
    }

    /**
     * Only swaps the reference. Matrices and the cache are not updated.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * The old bitmap is dropped through recycleImage before the new one loads. This requires
     * photoTransformer to be set, and the new bitmap is cached under the new path. A path that
     * does not decode leaves the cell empty.
     */
    public void setImagePath(String path) {
        // The path is stored before decoding, so a failed decode leaves the new path with a null
        // image.
        this.photoItem.imagePath = path;
        this.recycleImage();
        this.image = BitmapLoader.load(path);
        if (this.image == null) {
            this.invalidate();
            return;
        }
        this.imageMatrix.set(MatrixUtils.createMatrixToFit(this.viewWidth, this.viewHeight, this.image.getWidth(), this.image.getHeight()));
        this.scaleMatrix.set(MatrixUtils.createMatrixToFit(this.viewWidth * this.scale, this.viewHeight * this.scale, this.image.getWidth(), this.image.getHeight()));
        this.photoTransformer.setMatrices(this.imageMatrix, this.scaleMatrix);
        this.invalidate();
        // The bitmap is cached under the new path, where other cells or a later constructor can
        // reuse it.
        BitmapCache.getInstance().bitmaps.put(this.photoItem.imagePath, this.image);
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Only width, height, left margin and top margin are copied. Rules and other margins are
     * dropped.
     */
    public void setOriginalLayoutParams(RelativeLayout.LayoutParams params) {
        this.originalLayoutParams = new RelativeLayout.LayoutParams(params.width, params.height);
        this.originalLayoutParams.leftMargin = params.leftMargin;
        this.originalLayoutParams.topMargin = params.topMargin;
    }
}
