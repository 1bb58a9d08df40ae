/*
 * Runs the launcher against a separately started backend process and checks the ad ids, the promo
 * slide and interstitial counting that come from its replies. launch starts that backend on its
 * own data or on an edited copy, then calls providers and launches; the @After method stops the
 * backend after each test. committedAppId waits for the appId stored in the AdIds preferences, and
 * Host.idle(2000) moves the clock past the 2 s load that copies the ids into AdConfig. Native
 * graphics mode lets the test read real bitmap pixels.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.nio.file.Files;
import java.nio.file.Path;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherAdsTest {
    /** Starts the backend on its own data, or on a copy with `from` replaced by `to`, then opens the app. */
    private Act_Launcher launch(String... change) throws Exception {
        // Without arguments the backend serves its own data file.
        if (change.length == 0) {
            Host.startBackend();
        } else {
            Path data = Path.of("target/adtests.properties");
            // change[0] is read as a regular expression and only its first match is replaced; the
            // copy in target is overwritten on each call.
            Files.writeString(data, Files.readString(Path.of("stubs/backend/data.properties")).replaceFirst(change[0], change[1]));
            Host.startBackend(data.toString());
        }
        Host.providers();
        return Host.launch();
    }

    private String committedAppId(Activity a) throws Exception {
        SharedPreferences prefs = a.getSharedPreferences("AdIds", 0);
        // The clock creeps (0.2 s at most) while the replies come, as they do within the 2 s on a phone.
        for (int i = 0; i < 200 && !prefs.contains("appId"); i++) {
            Thread.sleep(50);
            Host.idle(1);
        }
        // Null when appId never arrived within the 200 tries (about 10 s of real time).
        return prefs.getString("appId", null);
    }

    /** The start button: it has no id, it follows the promo block. */
    private void start(Activity a) {
        // The start button is taken to be the third child of the block's parent.
        ViewGroup block = a.findViewById(R.id.ad_block);
        ((ViewGroup) block.getParent()).getChildAt(2).performClick();
    }

    @After
    public void stop() throws Exception {
        Host.stopBackend();
    }

    @Test
    public void adIdsAreCommittedThenLoadedIntoAdConfig() throws Exception {
        AdConfig.fbIntId = null;
        Act_Launcher a = launch();
        assertEquals("app-nameart-0001", committedAppId(a));
        // Committing the ids to preferences does not yet set AdConfig; that waits for the 2 s
        // load.
        assertEquals(null, AdConfig.fbIntId);
        Host.idle(2000);
        assertEquals("fbinter-nameart-0001", AdConfig.fbIntId);
        assertEquals("banner-nameart-0001", AdConfig.admobBannerId);
        // Once the ids are loaded, one child view is added to the last container.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.last)).getChildCount());
    }

    /** Sends the signal to the backend stand-in, the one process this JVM has started. */
    private static void signalBackend(String signal) throws Exception {
        long pid = ProcessHandle.current().children().findFirst().get().pid();
        // Waits for kill to exit so the signal has reached the backend before the test goes on;
        // STOP freezes the process and CONT resumes it.
        new ProcessBuilder("kill", signal, String.valueOf(pid)).start().waitFor();
    }

    @Test
    public void idsComingAfterTheDelayedLoadAreLoaded() throws Exception {
        AdConfig.fbIntId = null;
        Host.startBackend();
        // A first launch on a slow network: the backend answers only after the 2 s load.
        signalBackend("-STOP");
        Host.providers();
        Act_Launcher a = Host.launch();
        Host.idle(2000);
        // The load ran with no reply and left the id empty, not null.
        assertEquals("", AdConfig.fbIntId);
        signalBackend("-CONT");
        // The late reply is committed and loaded without another 2 s idle.
        assertEquals("app-nameart-0001", committedAppId(a));
        assertEquals("fbinter-nameart-0001", AdConfig.fbIntId);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.last)).getChildCount());
    }

    @Test
    public void testModeFetchesTheTestingIds() throws Exception {
        // Turning the quoted "false" into "true" puts the data in test mode, and the backend
        // answers with the testing ids.
        assertEquals("test-app-0000", committedAppId(launch("\"false\"", "\"true\"")));
    }

    @Test
    public void unknownPackageToastsTheServersMessage() throws Exception {
        // Changing the package key leaves the backend with no data for this app, and the app
        // toasts the server's message.
        launch("a.velleren", "a.other");
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("No data for a=velleren.namegenerator.nameshadowart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slideShowsLastEntryAndOpensItsStorePage() throws Exception {
        Act_Launcher a = launch();
        ImageView image = a.findViewById(R.id.ad_image);
        // two.png, the last entry's image, is red (one.png green, the placeholder clear)
        assertTrue(Host.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2)) > 150));
        assertEquals("Example Two: another sample app", ((TextView) a.findViewById(R.id.ad_text)).getText().toString());
        a.findViewById(R.id.ad_block).performClick();
        // The block opens the last entry's package with the market: scheme.
        assertEquals("market://details?id=velleren.example.two", shadowOf(a).getNextStartedActivity().getDataString());
        // A phone without a store app: the browser opens the store page.
        HomeTest.onlyBrowser(a);
        a.findViewById(R.id.ad_block).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=velleren.example.two", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void noNetworkHidesTheSlide() throws Exception {
        Host.providers();
        // A null active network means offline, and the launcher then hides the promo block.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Host.launch().findViewById(R.id.ad_block).isShown());
    }

    @Test
    public void startOpensHome() throws Exception {
        Act_Launcher a = launch();
        start(a);
        assertEquals(Act_Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void interstitialsRotateAcrossScreens() throws Exception {
        // Trace: start brings the count to 1, privacy and back to 2, and the copy in the text
        // screen's dialog back to 0.
        AdConfig.networkCount = 0;
        start(launch());
        assertEquals(1, AdConfig.networkCount);
        Host.openNext().findViewById(R.id.iv_privacy).performClick();
        Host.openNext().findViewById(R.id.backbtn).performClick();
        assertEquals(2, AdConfig.networkCount);
        Host.openNext().findViewById(R.id.tv_text).performClick();
        ListView list = Host.openNext().findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy_dialog).performClick();
        assertEquals(0, AdConfig.networkCount);
    }
}
