/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.a;

import android.view.View;
import android.view.animation.AlphaAnimation;

/** Custom animation for a newly shown slide: when on, the slide fades in. */
public class b_2 {
    private final boolean on;

    public b_2(Boolean on) {
        this.on = on;
    }

    public void a(View view) {
        if (on) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            view.startAnimation(fade);
        }
    }
}
