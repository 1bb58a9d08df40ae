/* Stand-in for the StickerView library (com.xiaopo.flying.sticker), which can't be had here:
   only the members this app calls, written for this project. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;

/** A sticker placed at (x, y) in its StickerView, drawn at the given scale. */
public abstract class Sticker {
    float x, y, scale = 1f;

    /** Height in px, unscaled. */
    public abstract int getHeight();

    /** Width in px, unscaled. */
    public abstract int getWidth();

    /** Draws the sticker with its top-left corner at (0, 0); the view applies position and scale. */
    public abstract void draw(Canvas canvas);

    /** The sticker's area in view coordinates. */
    public RectF bounds() {
        return new RectF(x, y, x + getWidth() * scale, y + getHeight() * scale);
    }
}
