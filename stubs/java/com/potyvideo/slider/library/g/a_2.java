/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.g;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/** One slide: description, image, scale type, click listener and a bundle of extras. */
public abstract class a_2 {
    public interface e_2 {
        void b(a_2 slider);
    }

    public enum f_2 {
        FitCenterCrop(ImageView.ScaleType.FIT_CENTER);

        final ImageView.ScaleType type;

        f_2(ImageView.ScaleType type) {
            this.type = type;
        }
    }

    protected final Context context;
    protected String description;
    protected int image;
    protected f_2 scaleType = f_2.FitCenterCrop;
    private e_2 listener;
    private Bundle bundle;
    private View view;

    protected a_2(Context context) {
        this.context = context;
    }

    public void d(String description) {
        this.description = description;
    }

    public void k(int image) {
        this.image = image;
    }

    public void o(f_2 scaleType) {
        this.scaleType = scaleType;
    }

    public void n(e_2 listener) {
        this.listener = listener;
    }

    public void c(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle e() {
        return bundle;
    }

    /** The slide's view, made once; a tap on it goes to the click listener. */
    public View getView() {
        if (view == null) {
            view = createView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.b(a_2.this);
                    }
                }
            });
        }
        return view;
    }

    protected abstract View createView();
}
