/* Stand-in for the uCrop library (com.yalantis.ucrop), which can't be had here:
   only the members this app calls, written for this project. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the middle of the source image to the options' aspect ratio (whole image if none), writes
 * it to the destination in the options' format (default JPEG) and quality (default 90), and
 * returns RESULT_OK with the destination; any failure returns RESULT_CANCELED. No UI.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri src = in.getParcelableExtra(UCrop.EXTRA_SOURCE);
        Uri dst = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Bitmap full;
            try (InputStream is = getContentResolver().openInputStream(src)) {
                full = BitmapFactory.decodeStream(is);
            }
            int w = full.getWidth(), h = full.getHeight();
            float ax = in.getFloatExtra(UCrop.ASPECT_X, 0), ay = in.getFloatExtra(UCrop.ASPECT_Y, 0);
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) w = Math.round(h * ax / ay);
                else h = Math.round(w * ay / ax);
            }
            Bitmap crop = Bitmap.createBitmap(full, (full.getWidth() - w) / 2, (full.getHeight() - h) / 2, w, h);
            String format = in.getStringExtra(UCrop.FORMAT);
            try (OutputStream os = "file".equals(dst.getScheme())
                    ? new FileOutputStream(dst.getPath()) : getContentResolver().openOutputStream(dst)) {
                crop.compress(Bitmap.CompressFormat.valueOf(format == null ? "JPEG" : format),
                        in.getIntExtra(UCrop.QUALITY, 90), os);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, dst));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
