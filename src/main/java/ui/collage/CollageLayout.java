/*
 * Builds a collage with one CollageImageView per photo item, each placed by its fractional bounds
 * scaled to the canvas size. layoutItems must run first: it sets the canvas size and output scale,
 * fills items, and gives each cell its matrices and zoom state, which the drag listener,
 * renderBitmap and restoreState then read. Tapping a cell opens a shared quick action menu whose
 * choices QuickActionListener handles, and dropping one cell on another swaps their images and
 * paths. renderBitmap redraws every cell into one bitmap at the output scale.
 */
package ui.collage;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import geometry.GeometryUtils;
import imagezoom.ZoomState;
import photo.bitmap.BitmapLoader;
import imageutils.MatrixUtils;
import photo.editor.PhotoItem;
import quickaction.ActionItem;
import quickaction.DialogListeners;

import java.util.ArrayList;
import java.util.List;

public final class CollageLayout extends RelativeLayout implements CollageImageView.OnImageClickListener {

    /**
     * Cells in the order they were added, which is also drawing order; the drop search walks it
     * backwards to hit the topmost cell first, and restoreState keys use positions in it.
     */
    public final ArrayList<CollageImageView> items;

    /**
     * Canvas size in pixels, set by layoutItems; fractional photo bounds are multiplied by these
     * to get cell positions and sizes.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Output scale used when rendering: a 600 by 400 canvas with scale 2 renders to a 1200 by 800
     * bitmap.
     */
    public float scale = 1.0f;
    public DialogListeners menu;
    public final List<PhotoItem> photoItems ;
    public OnQuickActionClickListener quickActionListener;

    public interface OnQuickActionClickListener {
    }

    public CollageLayout(Context context, ArrayList<PhotoItem> photoItems) {
        super(context);
        this.items = new ArrayList<>();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The first ActionItem argument is an id: 1 edit, 2 change, 3 delete, 4 cancel;
        // QuickActionListener branches on these same numbers as quickActionType.
        ActionItem edit = new ActionItem(1, getContext().getString(R.string.edit), getResources().getDrawable(R.drawable.menu_edit));
        ActionItem change = new ActionItem(2, getContext().getString(R.string.change), getResources().getDrawable(R.drawable.menu_change));
        ActionItem delete = new ActionItem(3, getContext().getString(R.string.delete), getResources().getDrawable(R.drawable.menu_delete));
        ActionItem cancel = new ActionItem(4, getContext().getString(R.string.cancel), getResources().getDrawable(R.drawable.menu_cancel));
        menu = new DialogListeners(getContext());
        menu.addActionItem(change);
        menu.addActionItem(edit);
        menu.addActionItem(delete);
        menu.addActionItem(cancel);
        menu.itemClickListener = new QuickActionListener(this);
        menu.popupWindow.setOnDismissListener(menu);
        menu.dismissListener = new DismissListener();
        this.photoItems=photoItems ;
    }

    /**
     * On drop, works in layout coordinates and swaps image and path between the dragged cell and
     * the cell under the point; returning true for every event keeps the view receiving the rest
     * of the drag.
     */
    public final View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    event.getX();
                    event.getY();
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    event.getX();
                    event.getY();
                    break;
                case DragEvent.ACTION_DROP:
                    final CollageImageView targetView = (CollageImageView) v;
                    final CollageImageView draggedView = (CollageImageView) event.getLocalState();
                    // Convert the drop point from the receiving view's coordinates into layout coordinates
                    final int offsetX = (int) (canvasWidth * targetView.getPhotoItem().bounds.left);
                    final int offsetY = (int) (canvasHeight * targetView.getPhotoItem().bounds.top);
                    // For example, a target whose bounds.left is 0.5 on a 1000-pixel canvas gives
                    // offsetX 500, so a drop at x 40 becomes pivotX 540.
                    float pivotX = event.getX() + offsetX;
                    float pivotY = event.getY() + offsetY;

                    // The topmost cell containing the point takes the drop, unless it is the dragged cell itself
                    CollageImageView dropView = null;
                    for (int index = items.size() - 1; index >= 0; index--) {
                        final CollageImageView candidate = items.get(index);
                        // Each candidate maps the point back into its own coordinates before
                        // testing its touch area; a candidate at bounds.left 0.5 sees that 540 as
                        // 40 again.
                        float localX = pivotX - canvasWidth * candidate.getPhotoItem().bounds.left;
                        float localY = pivotY - canvasHeight * candidate.getPhotoItem().bounds.top;
                        if (GeometryUtils.contains(candidate.touchArea, new PointF(localX, localY))) {
                            if (candidate != draggedView) {
                                dropView = candidate;
                            }
                            // The loop stops at the first hit even when it is the dragged cell, so
                            // dropping a cell onto itself leaves dropView null and nothing
                            // changes.
                            break;
                        }
                    }

                    if (dropView != null) {
                        if (dropView.getPhotoItem() != null && draggedView.getPhotoItem() != null)
                            if (! (dropView.getPhotoItem().imagePath == null ? "" : dropView.getPhotoItem().imagePath).equals
                                    ( draggedView.getPhotoItem().imagePath == null ? "" :  draggedView.getPhotoItem().imagePath))
                                if (dropView.image != null &&
                                        draggedView.getImage() != null) {
                                // Bitmap and path move together so each cell's photoItem keeps
                                // naming the image it shows.
                                final Bitmap backupSource = draggedView.getImage();
                                draggedView.setImage(dropView.image);
                                dropView.image = backupSource;
                                final String path = draggedView.getPhotoItem().imagePath;
                                draggedView.getPhotoItem().imagePath = dropView.photoItem.imagePath;
                                dropView.photoItem.imagePath = path;
                                dropView.refresh();
                                draggedView.refresh();

                            }
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Device RAM limit in megabytes; at or below it, images load at the smaller size.
     */
    private static final double SDK_MEM_THRESHOLD = 1024;

    /**
     * Returns before touching any state when either size is below 1, so the previous canvas size
     * and cells stay as they were.
     */
    public void layoutItems(float scale, float space, float angle, int width, int height) {
        int MAXHEIGHTandWIDTH = 512;

        if (width < 1 || height < 1)
            return;

        canvasWidth = width;
        canvasHeight = height;
        this.scale = scale;

        items.clear();

        // More than four photos always caps loading at 256 pixels; otherwise the cap depends on
        // device memory. maxImageSize is static, so the value set here is shared by every user of
        // BitmapLoader.
        if (photoItems.size() > 4) {
            BitmapLoader.maxImageSize = 256;
        } else {
            final ActivityManager activityManager =
                    (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // totalMem is in bytes; a device reporting 1073741824 bytes gives exactly 1024
            // megabytes and gets the 256 cap.
            final double totalMemory = info.totalMem / 1048576D; // This gives RAM memory
            // A reported total of zero skips the low-memory cap and uses 512.
            if ((info.totalMem > 0) &&
                    (totalMemory <= SDK_MEM_THRESHOLD)) {
                BitmapLoader.maxImageSize = 512 / 2;
            } else {
                BitmapLoader.maxImageSize = MAXHEIGHTandWIDTH;
            }
        }

        for (PhotoItem photoItem : photoItems) {
            final CollageImageView imageView =
                    new CollageImageView(getContext(), photoItem);
            final int left = (int) (photoItem.bounds.left * canvasWidth);
            final int top = (int) (photoItem.bounds.top * canvasHeight);
            final RectF bounds = photoItem.bounds;

            // A cell reaching the right or bottom edge takes all remaining pixels so rounding
            // leaves no gap: with left 0.33 on a 1000-pixel canvas, left is 330 and w is 670;
            // otherwise a width of 0.33 gives 330.5 truncated to 330.
            final int w = (bounds.right == 1.0f)
                    ? canvasWidth - left : (int) (bounds.width() * canvasWidth + 0.5f);
            final int h = (bounds.bottom == 1.0f)
                    ? canvasHeight - top : (int) (bounds.height() * canvasHeight + 0.5f);

            imageView.viewWidth = w;
            imageView.viewHeight = h;
            imageView.outputScale = scale;
            imageView.space = space;
            imageView.corner = angle;
            // Matrices are fitted only when the cell already has an image: imageMatrix to the
            // on-screen cell, scaleMatrix to the cell enlarged by the output scale.
            if (imageView.image != null) {
                imageView.imageMatrix.set(MatrixUtils.createMatrixToFit
                        (imageView.viewWidth, imageView.viewHeight,
                                imageView.image.getWidth(),
                                imageView.image.getHeight()));
                imageView.scaleMatrix.set(MatrixUtils.createMatrixToFit
                        (imageView.viewWidth * scale, imageView.viewHeight * scale,
                                imageView.image.getWidth(),
                                imageView.image.getHeight()));
            }
            // A fresh ZoomState shares this cell's two matrices and output scale; restoreState
            // relies on it existing.
            imageView.zoomState = new ZoomState();
            imageView.zoomState.setMatrices(imageView.imageMatrix, imageView.scaleMatrix);
            imageView.zoomState.scale = imageView.outputScale;
            imageView.zoomState.rotateEnabled = true;
            imageView.setSpaceAndCorner(imageView.space, imageView.corner);
            imageView.setOnImageClickListener(this);
            // Drag handling is attached only when there are at least two cells to swap between.
            if (photoItems.size() > 1) {
                imageView.setOnDragListener(dragListener);
            }
            final LayoutParams params = new LayoutParams(w, h);
            params.leftMargin = left;
            params.topMargin = top;
            imageView.setOriginalLayoutParams(params);
            addView(imageView, params);
            items.add(imageView);
        }
    }

    @Override
    public void onImageClick(CollageImageView view) {
        menu.show(view);
    }

    public void setQuickActionClickListener(OnQuickActionClickListener listener) {
        this.quickActionListener = listener;
    }

    /**
     * Draws every cell into a new ARGB_8888 bitmap sized canvas times scale; a large scale can
     * raise OutOfMemoryError from createBitmap, which reaches the caller.
     */
    public Bitmap renderBitmap() throws OutOfMemoryError {
        Bitmap renderedBitmap = null;

        try {
            renderedBitmap = Bitmap.createBitmap((int) (canvasWidth * scale),
                    (int) (canvasHeight * scale),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(renderedBitmap);

            for (Object item : items) {
                final CollageImageView imageView = (CollageImageView) item;

                // Cells with no image or a recycled one, as after a delete, are skipped and leave
                // transparent pixels.
                if (imageView.getImage() == null || imageView.getImage().isRecycled()) {
                    continue;
                }

                // Positions come from the laid-out view and are scaled, so a cell at left 300 with
                // scale 2 draws at 600.
                final int left = (int) (imageView.getLeft() * scale);
                final int top = (int) (imageView.getTop() * scale);
                final int w = (int) (imageView.getWidth() * scale);
                final int h = (int) (imageView.getHeight() * scale);

                final Paint paint = new Paint();
                final int flags = Canvas.ALL_SAVE_FLAG;

                // Each cell gets its own layer, translated to its corner and clipped to its size
                // so drawImage stays inside the cell; restore pops the layer before the next cell.
                canvas.saveLayer(left, top, left + w,
                        top + h, paint, flags);
                canvas.translate(left, top);
                canvas.clipRect(0, 0, w, h);
                imageView.drawImage(canvas);
                canvas.restore();
            }
        } catch (OutOfMemoryError e) {
            throw e;
        }

        return renderedBitmap;
    }

    /**
     * Works only on cells built by layoutItems, and savedInstanceState must be non-null. Keys end
     * with the cell's position in items.
     */
    public void restoreState(Bundle savedInstanceState) {
        // Keys such as mImageMatrix_0 carry the cell's index; missing floats fall back to width
        // and height 1, scale 1, corner and space 0, and a white background.
        if (items != null) {
            for (Object item : items) {
                final CollageImageView imageView = (CollageImageView) item;

                final int index = items.indexOf(imageView);

                float[] imageMatrix = savedInstanceState.getFloatArray(
                        "mImageMatrix_" + index);

                if (imageMatrix != null) {
                    imageView.imageMatrix.setValues(imageMatrix);
                }

                float[] scaleMatrix = savedInstanceState.getFloatArray(
                        "mScaleMatrix_" + index);

                if (scaleMatrix != null) {
                    imageView.scaleMatrix.setValues(scaleMatrix);
                }

                final String KEY_IMAGE_WIDTH = "mViewWidth_";
                final String KEY_IMAGE_HEIGHT = "mViewHeight_";

                imageView.viewWidth = savedInstanceState.getFloat(KEY_IMAGE_WIDTH + index, 1.0f);
                imageView.viewHeight = savedInstanceState.getFloat(KEY_IMAGE_HEIGHT + index, 1.0f);

                final String KEY_SCALE = "mOutputScale_";

                imageView.outputScale = savedInstanceState.getFloat(KEY_SCALE + index, 1.0f);

                final String KEY_CORNER_RADIUS = "mCorner_";

                imageView.corner = savedInstanceState.getFloat(KEY_CORNER_RADIUS + index, 0.0f);

                final String KEY_SPACE = "mSpace_";

                imageView.space = savedInstanceState.getFloat(KEY_SPACE + index, 0.0f);

                final String KEY_BACKGROUND_COLOR = "mBackgroundColor_";

                imageView.backgroundColor = savedInstanceState.getInt(KEY_BACKGROUND_COLOR + index, Color.WHITE);

                // Zoom state and space and corner are applied after every saved field is read, so
                // they use the restored values.
                imageView.zoomState.setMatrices(imageView.imageMatrix, imageView.scaleMatrix);
                imageView.zoomState.scale = imageView.outputScale;
                imageView.setSpaceAndCorner(imageView.space, imageView.corner);
            }
        }
    }
}
