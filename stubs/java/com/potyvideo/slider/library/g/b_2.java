/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.g;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Image slide: the image with its description along the top. */
public class b_2 extends a_2 {
    public b_2(Context context, Boolean unused) {
        super(context);
    }

    @Override
    protected FrameLayout createView() {
        FrameLayout frame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType.type);
        imageView.setImageResource(image);
        frame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        TextView text = new TextView(context);
        text.setText(description);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x80000000);
        text.setPadding(8, 4, 8, 4);
        frame.addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        return frame;
    }
}
