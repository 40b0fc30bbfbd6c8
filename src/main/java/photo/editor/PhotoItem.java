/*
 * Mutable data for one collage cell: image and mask paths, position, rotation, layer order, state
 * flags and geometry holders. The constructor sets position and rotation to zero and every flag to
 * false. It sets both scales to 1, creates an empty history list and bounds, and leaves clip and
 * contour data null. imagePath, maskPath, pointList and pointMap start null, and PhotoImageView
 * treats a null or empty path as nothing to load.
 */
package photo.editor;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoItem {
    public String maskPath;
    public float posX;
    public float posY;
    public int rotation;
    public int zIndex;
    public int layerOrder;
    /**
     * Final and set only in the constructor, so it is always 1.0. baseScale is the same.
     */
    public final float initialScale;
    public boolean isSelected;

    public boolean isFlipped;

    public boolean isVisible;

    public boolean isEditing;

    public Path contourPath;

    public RectF contourBounds;

    public boolean isInverted;

    public boolean isLocked;

    public boolean isHidden;
    public final float baseScale;
    public boolean isEnabled;
    /**
     * Null marks an empty cell. The delete quick action sets it back to null.
     */
    public String imagePath;

    public final ArrayList<PointF> pointHistory;

    public final RectF bounds;
    public ArrayList<PointF> pointList;
    public HashMap<PointF, PointF> pointMap;
    public Path clipPath;
    public RectF clipBounds;
    public PhotoItem(){
        posX = 0f;
        posY = 0f;
        rotation = 0;
        pointHistory = new ArrayList<>();

        bounds = new RectF();
        clipPath = null;
        clipBounds = null;
        isSelected = false;
        isFlipped = false;
        zIndex = 0;
        layerOrder = 0;
        isEditing = false;
        contourPath = null;
        contourBounds = null;
        isInverted = false;
        isLocked = false;
        isHidden = false;
        baseScale = 1.0f;
        isEnabled = false;

        initialScale = 1.0f;
        isVisible = false;
    }
}
