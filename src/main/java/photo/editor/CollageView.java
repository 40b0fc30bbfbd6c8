/*
 * Lays out a template collage as a RelativeLayout whose photo cells are PhotoImageView children
 * kept in photoImageViews, each tied to a PhotoItem of the template. Cells swap pictures by drag
 * and drop through dragListener. Two quick-action menus are built here: photoMenu, whose clicks go
 * to ImageChangeHandler, and shapeMenu, whose clicks go to TemplateChangeHandler, both built with
 * this view. Sizes and scales are public fields that the host activity fills and reads, and
 * setTouchEnabled turns touch on or off for every cell at once.
 */
package photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.DragEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import quickaction.ActionItem;
import quickaction.DialogListeners;
import shape.ShapeEditor;

/**
 * A template collage: masked photo cells (PhotoImageView) over a blurred or chosen background
 * (ShapeEditor) under the template's frame image. The cells are created and placed by the
 * activity; this view holds them, the menus and the sizes they share.
 */
public class CollageView extends RelativeLayout implements PhotoImageView.ImageClickListener {

    /** Implemented by the activity that hosts the collage; it receives the menu actions. */
    public interface CollageListener {
    }

    /**
     * The template's cells in the order given; a drag-and-drop swap rewrites imagePath on these
     * same objects.
     */
    public final List<PhotoItem> photoItems;
    /**
     * Filled by the host; entries may be null, and setTouchEnabled skips them.
     */
    public final ArrayList<PhotoImageView> photoImageViews = new ArrayList<>();
    public final Bitmap templateImage;
    public final int templateWidth;
    public final int templateHeight;
    public float viewWidth;
    public float viewHeight;
    public float outputScale = 1f;
    public float layoutRatio = 1f;
    public Bitmap backgroundImage;
    public ShapeEditor backgroundImageView;
    public ProgressBar progressBar;
    public CollageListener actionListener;
    public final DialogListeners photoMenu;
    public final DialogListeners shapeMenu;

    /** Swaps the photos of two cells when one is dropped on the other. */
    public final View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Acts only on a drop onto a different PhotoImageView from the one whose drag started,
            // which the drag's local state carries.
            if (event.getAction() == DragEvent.ACTION_DROP && v instanceof PhotoImageView
                    && event.getLocalState() instanceof PhotoImageView && v != event.getLocalState()) {
                PhotoImageView target = (PhotoImageView) v;
                PhotoImageView dragged = (PhotoImageView) event.getLocalState();
                // If either cell is empty nothing is swapped, so a swap never leaves a cell
                // without a picture.
                if (target.getImage() != null && dragged.getImage() != null) {
                    Bitmap image = dragged.getImage();
                    dragged.setImage(target.getImage());
                    target.setImage(image);
                    // The paths are swapped along with the bitmaps, so each PhotoItem still names
                    // the picture its cell shows.
                    String path = dragged.getPhotoItem().imagePath;
                    dragged.getPhotoItem().imagePath = target.getPhotoItem().imagePath;
                    target.getPhotoItem().imagePath = path;
                    // Runs after both swaps, so each cell works from its new picture.
                    if (dragged.photoTransformer != null) dragged.updateMatrices();
                    if (target.photoTransformer != null) target.updateMatrices();
                }
            }
            // Returning true for every event, the drag start included, keeps this view receiving
            // later drag events such as the drop.
            return true;
        }
    };

    public CollageView(Context context, List<PhotoItem> photoItems, Bitmap templateImage) {
        super(context);
        this.photoItems = photoItems;
        this.templateImage = templateImage;
        // Without a template image, both sizes fall back to 1, so they are never zero.
        this.templateWidth = templateImage != null ? templateImage.getWidth() : 1;
        this.templateHeight = templateImage != null ? templateImage.getHeight() : 1;

        photoMenu = new DialogListeners(context);
        // Action ids are 2 change, 1 edit, 3 delete and 4 cancel, and the entries appear in the
        // order they are added.
        photoMenu.addActionItem(new ActionItem(2, context.getString(R.string.change), getResources().getDrawable(R.drawable.menu_change)));
        photoMenu.addActionItem(new ActionItem(1, context.getString(R.string.edit), getResources().getDrawable(R.drawable.menu_edit)));
        photoMenu.addActionItem(new ActionItem(3, context.getString(R.string.delete), getResources().getDrawable(R.drawable.menu_delete)));
        photoMenu.addActionItem(new ActionItem(4, context.getString(R.string.cancel), getResources().getDrawable(R.drawable.menu_cancel)));
        photoMenu.itemClickListener = new ImageChangeHandler(this);
        // The menu object also listens for its own popup's dismissal.
        photoMenu.popupWindow.setOnDismissListener(photoMenu);

        shapeMenu = new DialogListeners(context);
        // Uses the same ids as the photo menu but has no edit entry.
        shapeMenu.addActionItem(new ActionItem(2, context.getString(R.string.change), getResources().getDrawable(R.drawable.menu_change)));
        shapeMenu.addActionItem(new ActionItem(3, context.getString(R.string.delete), getResources().getDrawable(R.drawable.menu_delete)));
        shapeMenu.addActionItem(new ActionItem(4, context.getString(R.string.cancel), getResources().getDrawable(R.drawable.menu_cancel)));
        shapeMenu.itemClickListener = new TemplateChangeHandler(this);
        shapeMenu.popupWindow.setOnDismissListener(shapeMenu);
    }

    public void setQuickActionClickListener(CollageListener listener) {
        this.actionListener = listener;
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setTouchEnabled(boolean enabled) {
        for (PhotoImageView view : photoImageViews) {
            if (view != null) {
                view.setEnableTouch(enabled);
            }
        }
    }
}
