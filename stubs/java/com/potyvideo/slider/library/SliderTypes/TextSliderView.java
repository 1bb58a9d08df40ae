/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Image slide: the image with its description along the top. */
public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context, Boolean unused) {
        super(context);
    }

    @Override
    protected FrameLayout createView() {
        FrameLayout frame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType.type);
        imageView.setImageResource(image);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(context);
        text.setText(description);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x80000000);
        text.setPadding(8, 4, 8, 4);
        frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return frame;
    }
}
