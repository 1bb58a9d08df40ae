/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.Animations;

import android.view.View;
import android.view.animation.AlphaAnimation;

/** Custom animation for a newly shown slide: when on, the slide fades in. */
public class DescriptionAnimation {
    private final boolean on;

    public DescriptionAnimation(Boolean on) {
        this.on = on;
    }

    public void onNextItemAppear(View view) {
        if (on) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            view.startAnimation(fade);
        }
    }
}
