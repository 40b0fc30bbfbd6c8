// Stand-in for the StickerView library (com.xiaopo.flying.sticker): a sticker that draws styled text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
        resizeText();
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Lays the text out again for its current text, typeface and alignment; the size follows. */
    public TextSticker resizeText() {
        // The sticker is sized to the widest line; the library's resizeText instead shrinks the
        // text size to fit the bounds.
        int width = 1;
        for (String line : text.split("\n", -1)) width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
        drawable.setBounds(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Only the text is drawn; the library also draws the drawable behind it.
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return Math.max(layout.getWidth(), 1);
    }

    @Override
    public int getHeight() {
        return Math.max(layout.getHeight(), 1);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
