package velleren.namegenerator.nameshadowart.adapter;

import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.View.ImageItem;

/** The editor's (Act_FancyArt's) shared state and the contents of its three bars. */
public class AppStartup {
    public static String folderPath;
    public static TextSticker selectedSticker;
    public static boolean imageChanged, textReady;

    public static List<ImageItem> getStickers() {
        return items(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4);
    }

    /** The camera and gallery tiles come first, then the preset backgrounds. */
    public static List<ImageItem> getBackgrounds() {
        return items(R.drawable.camera, R.drawable.gallery, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4);
    }

    /** Asset paths of the fonts in assets/fonts. */
    public static List<String> getFonts() {
        return Arrays.asList("fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSansMono-Oblique.ttf", "fonts/DejaVuSerifCondensed-Bold.ttf");
    }

    private static List<ImageItem> items(int... resIds) {
        List<ImageItem> list = new ArrayList<>();
        for (int resId : resIds) {
            list.add(new ImageItem(resId));
        }
        return list;
    }
}
