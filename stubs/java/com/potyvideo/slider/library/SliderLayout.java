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

import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/** Shows one slide at a time with a dot indicator; while cycling it moves on every duration ms. */
public class SliderLayout extends FrameLayout {
    /** How a newly shown slide comes in: DepthPage grows it from three quarters of its size. */
    public enum Transformer { DepthPage }

    /** Where the dots go. */
    public enum PresetIndicators {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView dots;
    private long duration = 4000;
    private Transformer transformer;
    private DescriptionAnimation animation;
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
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    /** Adds a slide; the first one is shown at once. */
    public void addSlider(BaseSliderView slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            addView(slide.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showDots();
    }

    public void startAutoCycle() {
        handler.removeCallbacks(next);
        if (!slides.isEmpty()) {
            handler.postDelayed(next, duration);
        }
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(next);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        ((LayoutParams) dots.getLayoutParams()).gravity = indicator.gravity;
        dots.requestLayout();
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.animation = animation;
    }

    private void show(int index) {
        removeView(slides.get(current).getView());
        current = index;
        View view = slides.get(index).getView();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (transformer == Transformer.DepthPage) {
            ScaleAnimation grow = new ScaleAnimation(0.75f, 1f, 0.75f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(300);
            view.startAnimation(grow);
        }
        if (animation != null) {
            animation.onNextItemAppear(view);
        }
        showDots();
        for (ViewPagerEx.OnPageChangeListener listener : listeners) {
            listener.onPageSelected(index);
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
