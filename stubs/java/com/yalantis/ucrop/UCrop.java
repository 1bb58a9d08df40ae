/* Stand-in for the uCrop library (com.yalantis.ucrop), which can't be had here:
   only the members this app calls, written for this project. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/** Starts UCropActivity for request code 69 with the source, destination and options. */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_SOURCE = "com.yalantis.ucrop.Source";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.Output";
    static final String FORMAT = "com.yalantis.ucrop.Format";
    static final String QUALITY = "com.yalantis.ucrop.Quality";
    static final String ASPECT_X = "com.yalantis.ucrop.AspectX";
    static final String ASPECT_Y = "com.yalantis.ucrop.AspectY";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The destination uri from a result intent, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** Crop options, kept in a Bundle that travels in the intent. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        /** 0 to 100. */
        public void setCompressionQuality(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        /** Colours (b, h, g, e) and the flag f, whose use in the app does not tell which: unused, since the crop runs without UI. */
        public void b(int color) {
        }

        public void h(int color) {
        }

        public void g(int color) {
        }

        public void e(int color) {
        }

        public void f(boolean flag) {
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }
    }
}
