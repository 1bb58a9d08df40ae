package velleren.namegenerator.nameshadowart.listener;

import android.view.View;

public interface FontClickListener {
    /** path is the font's asset path. */
    void onFontClick(View view, String path, int position);
}
