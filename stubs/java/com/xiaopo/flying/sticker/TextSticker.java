/* Stand-in for the StickerView library (com.xiaopo.flying.sticker), which can't be had here:
   only the members this app calls, written for this project. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

/**
 * Text over a background drawable. The box is at least the drawable's intrinsic size and grows to
 * hold the text at its largest size (setMaxTextSize, in sp) plus padding, but never wider than the screen; text
 * too wide for the screen is shrunk 1 px at a time (down to 6 px) until it fits. Touches no View,
 * so it can be built off the main thread.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float sp;
    private final int pad, maxWidth;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
    private float maxSize;
    private StaticLayout layout;
    private int width, height;

    public TextSticker(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sp = dm.scaledDensity;
        pad = Math.round(8 * dm.density);
        maxWidth = dm.widthPixels;
        maxSize = 20 * sp;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        layout = null;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
    }

    /** Text colour. */
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        align = alignment;
        layout = null;
    }

    /** Largest text size, in sp. */
    public void setMaxTextSize(float size) {
        maxSize = size * sp;
        layout = null;
    }

    /** Sizes the box and fits the text in it (see the class comment). */
    public void resizeText() {
        float size = maxSize;
        paint.setTextSize(size);
        while (size > 6 && Layout.getDesiredWidth(text, paint) > maxWidth - 2 * pad) {
            paint.setTextSize(--size);
        }
        int tw = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        width = Math.max(drawable == null ? 0 : drawable.getIntrinsicWidth(), tw + 2 * pad);
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width - 2 * pad)
                .setAlignment(align).build();
        height = Math.max(drawable == null ? 0 : drawable.getIntrinsicHeight(), layout.getHeight() + 2 * pad);
    }

    @Override
    public int getHeight() {
        if (layout == null) resizeText();
        return height;
    }

    @Override
    public int getWidth() {
        if (layout == null) resizeText();
        return width;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) resizeText();
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        canvas.save();
        canvas.translate(pad, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
