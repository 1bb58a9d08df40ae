/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.potyvideo.slider.library.Tricks.c_2;
import com.potyvideo.slider.library.a.b_2;
import com.potyvideo.slider.library.g.a_2;

import java.util.ArrayList;
import java.util.List;

/** Shows one slide at a time with a dot indicator; while cycling it moves on every duration ms. */
public class SliderLayout extends FrameLayout {
    /** How a newly shown slide comes in: DepthPage grows it from three quarters of its size. */
    public enum g_2 { DepthPage }

    /** Where the dots go. */
    public enum f_2 {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        f_2(int gravity) {
            this.gravity = gravity;
        }
    }

    private final List<a_2> slides = new ArrayList<>();
    private final List<c_2.h> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView dots;
    private long duration = 4000;
    private g_2 transformer;
    private b_2 animation;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new TextView(context);
        dots.setTextColor(Color.WHITE);
        addView(dots, new LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    /** Adds a slide; the first one is shown at once. */
    public void d(a_2 slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            addView(slide.getView(), 0, new LayoutParams(-1, -1));
        }
        showDots();
    }

    public void k() {
        handler.removeCallbacks(next);
        if (!slides.isEmpty()) {
            handler.postDelayed(next, duration);
        }
    }

    public void m() {
        handler.removeCallbacks(next);
    }

    public void c(c_2.h listener) {
        listeners.add(listener);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPresetTransformer(g_2 transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(f_2 indicator) {
        ((LayoutParams) dots.getLayoutParams()).gravity = indicator.gravity;
        dots.requestLayout();
    }

    public void setCustomAnimation(b_2 animation) {
        this.animation = animation;
    }

    private void show(int index) {
        removeView(slides.get(current).getView());
        current = index;
        View view = slides.get(index).getView();
        addView(view, 0, new LayoutParams(-1, -1));
        if (transformer == g_2.DepthPage) {
            ScaleAnimation grow = new ScaleAnimation(0.75f, 1f, 0.75f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(300);
            view.startAnimation(grow);
        }
        if (animation != null) {
            animation.a(view);
        }
        showDots();
        for (c_2.h listener : listeners) {
            listener.d(index);
        }
    }

    private void showDots() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            text.append(i == current ? '\u25CF' : '\u25CB');
        }
        dots.setText(text);
    }
}
