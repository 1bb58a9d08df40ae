/* Stand-in for the StickerView library (com.xiaopo.flying.sticker), which can't be had here:
   only the members this app calls, written for this project. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws its stickers over its children. A tap on a sticker reports it through
 * onStickerClicked, a drag moves it and reports it through onStickerDragFinished on release; the
 * topmost sticker under the finger wins and touches on no sticker are left alone.
 */
public class StickerView extends FrameLayout {

    /**
     * Only onStickerDragFinished and onStickerClicked are ever called in this stub; the real
     * StickerView also reports double taps, flips, deletions and zooms through its icons and
     * gestures.
     */
    public interface OnStickerOperationListener {
        void onStickerDragFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerClicked(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Sticker> unplaced = new ArrayList<>();
    private final int slop;
    private boolean locked, constrained, moved;
    private OnStickerOperationListener listener;
    private Sticker current;
    private float downX, downY, startX, startY;

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Adds the sticker in the middle of the view (once the view has a size). */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        invalidate();
    }

    /** Redraws a changed sticker. */
    public void replace(Sticker sticker) {
        // Here this only redraws; in the real library replace swaps the currently handled sticker
        // for the given one.
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    private void place(Sticker s) {
        float part = s instanceof DrawableSticker ? 3f : 1f;
        s.scale = Math.min(1f, Math.min(getWidth() / part / s.getWidth(), getHeight() / part / s.getHeight()));
        s.x = (getWidth() - s.getWidth() * s.scale) / 2f;
        s.y = (getHeight() - s.getHeight() * s.scale) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker s : unplaced) place(s);
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            if (unplaced.contains(s)) continue;
            canvas.save();
            canvas.translate(s.x, s.y);
            canvas.scale(s.scale, s.scale);
            s.draw(canvas);
            canvas.restore();
        }
    }

    private Sticker find(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker s = stickers.get(i);
            if (!unplaced.contains(s) && s.bounds().contains(x, y)) return s;
        }
        return null;
    }

    /**
     * Handles single-finger drags only, unlike the real StickerView, which also zooms and rotates
     * a sticker with two fingers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (locked) return false;
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = find(x, y);
                if (current == null) return false;
                downX = x;
                downY = y;
                startX = current.x;
                startY = current.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                if (Math.hypot(x - downX, y - downY) > slop) moved = true;
                if (moved) {
                    current.x = startX + x - downX;
                    current.y = startY + y - downY;
                    if (constrained) {
                        current.x = Math.max(0, Math.min(current.x, getWidth() - current.bounds().width()));
                        current.y = Math.max(0, Math.min(current.y, getHeight() - current.bounds().height()));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current == null) return false;
                if (listener != null) {
                    if (moved) listener.onStickerDragFinished(current);
                    else listener.onStickerClicked(current);
                }
                current = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                return true;
        }
        return current != null;
    }
}
