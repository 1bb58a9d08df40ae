package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimBitmapTest {
    /** Trims a transparent w x h bitmap holding opaque black at the given x, y pairs. */
    private static Bitmap trim(int w, int h, int... xy) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < xy.length; i += 2) {
            b.setPixel(xy[i], xy[i + 1], Color.BLACK);
        }
        return Act_FancyArt.trimBitmap(b);
    }

    private static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    @Test
    public void contentOnFirstAndLastRowAndColumnKeepsAll() {
        assertSize(5, 4, trim(5, 4, 0, 0, 4, 3));
        assertSize(5, 4, trim(5, 4, 4, 0, 0, 3));
    }

    @Test
    public void contentInOneCornerPixel() {
        assertSize(1, 1, trim(4, 3, 0, 0));
        assertSize(1, 1, trim(4, 3, 3, 2));
    }

    @Test
    public void transparentMarginsAreCut() {
        Bitmap b = trim(10, 8, 2, 3, 6, 5);
        assertSize(5, 3, b);
        assertEquals(Color.BLACK, b.getPixel(0, 0));
        assertEquals(Color.BLACK, b.getPixel(4, 2));
    }

    @Test
    public void allTransparentIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> trim(3, 3));
    }
}
