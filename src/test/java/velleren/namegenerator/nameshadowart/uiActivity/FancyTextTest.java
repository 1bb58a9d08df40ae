/*
 * Drives the fancy-text screen in Robolectric along the user's own path, then checks what it shows
 * and does. The open helper walks through launcher, home and the Text button and stores the screen
 * and its list in fields that row, click, lines and tap then read, so each test calls open first.
 * The tests cover the styled rows for a typed name, the tab underlines, the dialog a tapped row
 * opens with its copy, WhatsApp, share and close buttons, and the back button.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;

@RunWith(RobolectricTestRunner.class)
public class FancyTextTest {
    /**
     * Both fields stay null until open has run.
     */
    private Act_FancyText screen;
    private ListView list;

    /** The user's path: launcher (which loads the styles), start, home, Text; then a typed name. */
    private void open(String name) throws Exception {
        // Host.providers runs before the launch, the same order the other test classes keep.
        Host.providers();
        ((Act_Launcher) Host.launch()).gonext(null);
        ((Act_Home) Host.openNext()).findViewById(R.id.tv_text).performClick();
        screen = Host.openNext();
        list = screen.findViewById(R.id.listView);
        ((EditText) screen.findViewById(R.id.textView)).setText(name);
    }

    private String row(int i) {
        // Builds a new row view from the adapter, so the text can be read without the ListView
        // having laid out any children; each row is taken to be a TextView.
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** Visibility of the three underlines: 0 shown, 4 invisible. */
    private String lines() {
        // The leading empty string makes the three ints join as digits: first shown and the others
        // invisible gives "044".
        return "" + screen.findViewById(R.id.view_line_first).getVisibility()
                + screen.findViewById(R.id.view_line_second).getVisibility()
                + screen.findViewById(R.id.view_line_third).getVisibility();
    }

    private Dialog tap(int i) {
        // Position and id are both i, and the latest dialog is the one this click opened.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void typedNameShowsInEveryStyleTabsSwitchItAndClearResets() throws Exception {
        open("Ann");
        // Tab one's expected rows for "Ann", in adapter order; the row count must match as well.
        String[] styled = {"𝐀𝐧𝐧", "𝓐𝓷𝓷", "𝕬𝖓𝖓", "𝔸𝕟𝕟", "Ⓐⓝⓝ", "Ａｎｎ"};
        assertEquals(styled.length, list.getCount());
        for (int i = 0; i < styled.length; i++) {
            assertEquals(styled[i], row(i));
        }
        // Tab two shows only the second underline ("404") and wraps the plain name in row 0.
        click(R.id.ll_tab_two);
        assertEquals("404", lines());
        assertEquals("★彡 Ann 彡★", row(0));
        click(R.id.ll_tab_three);
        assertEquals("440", lines());
        assertEquals("꧁༺ 𝓐𝓷𝓷 ༻꧂", row(1));
        // With the field empty, the rows fall back to the default text "Fancy Name Art", seen here
        // in row 1 of tab three and below in row 0 of tab one.
        click(R.id.clear);
        assertEquals("", ((EditText) screen.findViewById(R.id.textView)).getText().toString());
        assertEquals("꧁༺ 𝓕𝓪𝓷𝓬𝔂 𝓝𝓪𝓶𝓮 𝓐𝓻𝓽 ༻꧂", row(1));
        click(R.id.ll_tab_one);
        assertEquals("044", lines());
        assertEquals("𝐅𝐚𝐧𝐜𝐲 𝐍𝐚𝐦𝐞 𝐀𝐫𝐭", row(0));
    }

    @Test
    public void tappedRowOpensDialogToCopyWhatsappShareAndClose() throws Exception {
        open("Ann");
        // Reset so that the copy's effect reads as exactly 1.
        AdConfig.networkCount = 0;
        Dialog dialog = tap(2);
        assertEquals("𝕬𝖓𝖓", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // Copy puts the row text on the clipboard, toasts, closes the dialog and adds one to
        // AdConfig.networkCount.
        dialog.findViewById(R.id.btn_copy_dialog).performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals("𝕬𝖓𝖓", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(1, AdConfig.networkCount);

        // A phone without WhatsApp: only the system's chooser answers.
        shadowOf(screen.getApplication()).checkActivities(true);
        ResolveInfo chooserApp = new ResolveInfo();
        chooserApp.activityInfo = new ActivityInfo();
        chooserApp.activityInfo.packageName = "android";
        chooserApp.activityInfo.name = "ChooserActivity";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooserApp);
        dialog = tap(2);
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        // The WhatsApp button starts a chooser that wraps a send intent aimed at the com.whatsapp
        // package.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("𝕬𝖓𝖓", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // Each button closes the dialog, so each step taps the row again for a new one.
        dialog = tap(2);
        dialog.findViewById(R.id.btn_share_dialog).performClick();
        sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        assertEquals("𝕬𝖓𝖓", sent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // The close icon only dismisses; nothing else is checked here.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOpensHome() throws Exception {
        open("Ann");
        // Back starts home and finishes this screen.
        click(R.id.back);
        assertTrue(Host.openNext() instanceof Act_Home);
        assertTrue(screen.isFinishing());
    }
}
