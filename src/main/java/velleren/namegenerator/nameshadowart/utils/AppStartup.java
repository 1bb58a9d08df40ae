package velleren.namegenerator.nameshadowart.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import velleren.namegenerator.nameshadowart.R;

/** App-wide data loaded at start, and the copy/share helpers of the fancy text screen. */
public class AppStartup {

    /** Letter styles: fontStyles[i] holds 52 letters, a to z then A to Z. */
    public static String[][] fontStyles;
    /** Frames around a name; "%s" stands for the name. */
    public static String[] fontPatterns;

    public static void init(Context context) {
        String[] styles = context.getResources().getStringArray(R.array.font_styles);
        fontStyles = new String[styles.length][];
        for (int i = 0; i < styles.length; i++) {
            // Split by code point: most styled letters are surrogate pairs.
            fontStyles[i] = new String[styles[i].codePointCount(0, styles[i].length())];
            for (int offset = 0, letter = 0; offset < styles[i].length(); letter++) {
                int codePoint = styles[i].codePointAt(offset);
                fontStyles[i][letter] = new String(Character.toChars(codePoint));
                offset += Character.charCount(codePoint);
            }
        }
        fontPatterns = context.getResources().getStringArray(R.array.font_patterns);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareOnWhatsapp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
