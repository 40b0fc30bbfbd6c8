/*
 * Drawable that fills its whole canvas with a two-color checkerboard. The constructor paints one
 * 80 by 80 pixel tile of four 40 pixel squares into a bitmap and installs it as a repeating
 * BitmapShader on the paint. As a result, draw only has to flood the canvas with that paint, and
 * setAlpha and setColorFilter adjust the same paint.
 */
package app.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CheckerboardDrawable extends Drawable {

    public final Paint paint;

    /**
     * Has no members, and the constructor accepts it without reading it.
     */
    public static final class CheckerboardOptions {

    }

    public CheckerboardDrawable(CheckerboardOptions options) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Bitmap bitmap = Bitmap.createBitmap(2 * 40, 2 * 40, Bitmap.Config.ARGB_8888);
        final Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tilePaint.setStyle(Paint.Style.FILL);
        final Canvas canvas = new Canvas(bitmap);
        final Rect rectangle = new Rect(0, 0, 40, 40);
        tilePaint.setColor(0xffc2c2c2);
        canvas.drawRect(rectangle, tilePaint);
        // The square starts at (0,0), moves to (40,40) for the second dark square, then to (0,40)
        // and (40,0) for the light ones, so like colors sit on the diagonals.
        rectangle.offset(40, 40);
        canvas.drawRect(rectangle, tilePaint);
        tilePaint.setColor(0xfff3f3f3);
        rectangle.offset(-40, 0);
        canvas.drawRect(rectangle, tilePaint);
        rectangle.offset(40, -40);
        canvas.drawRect(rectangle, tilePaint);
        this.paint.setShader(
                new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public final void draw(@NonNull final Canvas canvas) {
        // drawPaint ignores the drawable's bounds and covers the canvas's whole clip. The shader
        // tiles from the canvas origin, not from the corner of the bounds.
        canvas.drawPaint(paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(@Nullable final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Returned as a constant, since every tile pixel is drawn with full alpha.
        return PixelFormat.OPAQUE;
    }
}
