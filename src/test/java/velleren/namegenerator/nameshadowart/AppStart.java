/*
 * Runs the app the way a phone would: it starts the backend process, registers the content
 * providers, opens the launcher activity, waits for the ad text to fill, then lets real threads
 * and the main looper run for about three more seconds. It then prints every visible, non-empty
 * text in the view tree and saves the decor view as a PNG. The backend is stopped even when a step
 * fails.
 */
package velleren.namegenerator.nameshadowart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README), not a test: with the backend stand-in running it opens the app from
 * the manifest's launcher intent, lets the network and the main looper run, then prints the
 * screen's texts and writes the screen to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startBackend();
        try {
            // Providers must be registered before launch so that the app's Picasso and
            // FileProvider lookups succeed.
            Host.providers();
            Activity activity = Host.launch();
            TextView adText = activity.findViewById(R.id.ad_text);
            // The result is ignored: if no ad text arrives within 10 s, the run carries on and
            // captures whatever is shown.
            Host.waitFor(() -> adText.getText().length() > 0);
            // 30 rounds of 100 ms real sleep plus 100 ms of looper time let image loads and
            // delayed posts finish before the capture.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                Host.idle(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // Needs a decor view that is already laid out, since createBitmap rejects a width or
            // height of 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/launcher.png");
        } finally {
            Host.stopBackend();
        }
    }

    private static void printTexts(View view) {
        // Depth first, in child order; a view is printed only if it is shown, which needs it and
        // all its ancestors to be visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
