/*
 * Static helpers only; the private constructor blocks instances.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Hit tests for collage cells.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /** True when point lies inside area (edges included); false for a null area. */
    public static boolean contains(RectF area, PointF point) {
        // Example: area (0, 0, 100, 50) contains point (100, 50) because both edges count. The
        // point must not be null.
        return area != null && point.x >= area.left && point.x <= area.right
                && point.y >= area.top && point.y <= area.bottom;
    }
}
