package velleren.namegenerator.nameshadowart.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that always shows its text bold. */
public class MyTextView_Bold extends TextView {

    public MyTextView_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
