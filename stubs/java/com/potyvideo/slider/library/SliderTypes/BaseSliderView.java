/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/** One slide: description, image, scale type, click listener and a bundle of extras. */
public abstract class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        FitCenterCrop(ImageView.ScaleType.FIT_CENTER);

        final ImageView.ScaleType type;

        ScaleType(ImageView.ScaleType type) {
            this.type = type;
        }
    }

    protected final Context context;
    protected String description;
    protected int image;
    protected ScaleType scaleType = ScaleType.FitCenterCrop;
    private OnSliderClickListener listener;
    private Bundle bundle;
    private View view;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public void description(String description) {
        this.description = description;
    }

    public void image(int image) {
        this.image = image;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    public void bundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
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
                        listener.onSliderClick(BaseSliderView.this);
                    }
                }
            });
        }
        return view;
    }

    protected abstract View createView();
}
