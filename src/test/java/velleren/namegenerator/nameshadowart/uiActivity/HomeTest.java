/*
 * Checks the home screen under Robolectric: the folder it creates, its three main buttons, its
 * icon row, its slider and the back key. Each test starts from a fresh home activity opened in the
 * @Before method after Host.providers. The next helper pops the next intent the application
 * started, so every click is followed by reading its own intent.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.utils.AppStartup;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned in mainButtonsOpenTheirScreens once a button has finished it.
     */
    Activity home;

    @Before
    public void open() throws Exception {
        Host.providers();
        home = Host.open(new Intent(RuntimeEnvironment.getApplication(), Act_Home.class));
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mainButtonsOpenTheirScreens() throws Exception {
        // Opening home is enough for the FancyVelleRen folder to exist on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FancyVelleRen").isDirectory());
        // Android 11 and later leave this folder writable only to a target of 29 with legacy storage.
        ApplicationInfo app = home.getApplicationInfo();
        assertTrue(app.targetSdkVersion <= 29 && app.hasRequestedLegacyExternalStorage());
        AppStartup.init(home); // the launcher's part, which the text screen needs
        int[] buttons = {R.id.tv_text, R.id.tv_art, R.id.tv_creation};
        Class<?>[] screens = {Act_FancyText.class, Act_FancyArt.class, Act_Creation.class};
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                // The previous click finished home, so buttons two and three each get a newly
                // opened home.
                home = Host.open(new Intent(home, Act_Home.class));
            }
            home.findViewById(buttons[i]).performClick();
            // Every main button finishes home and opens its own screen.
            assertTrue(home.isFinishing());
            assertEquals(screens[i], Host.openNext().getClass());
        }
    }

    /** A phone with a browser but no store app. */
    static void onlyBrowser(Activity a) throws Exception {
        // With checkActivities on, only intents some registered activity matches can start.
        shadowOf(a.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The filter takes only https VIEW intents in the default category, so a market: link has
        // no match while an https store link does.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void iconsSendStoreShareAndPrivacy() throws Exception {
        String store = "https://play.google.com/store/apps/";
        home.findViewById(R.id.iv_more).performClick();
        // More opens the developer page built from the devName string.
        assertEquals(store + "developer?id=" + home.getString(R.string.devName), next().getDataString());
        home.findViewById(R.id.iv_rate).performClick();
        // Before onlyBrowser nothing is checked, so the market: link is recorded as started.
        assertEquals("market://details?id=" + home.getPackageName(), next().getDataString());
        home.findViewById(R.id.iv_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store + "details?id=" + home.getPackageName()));
        // Now the market: link has no handler and rate opens the https store page instead.
        onlyBrowser(home);
        home.findViewById(R.id.iv_rate).performClick();
        assertEquals(store + "details?id=" + home.getPackageName(), next().getDataString());
        home.findViewById(R.id.iv_privacy).performClick();
        assertTrue(Host.openNext() instanceof Act_Privacy);
    }

    @Test
    public void sliderCyclesAndTappedSlideOpensIt() {
        ViewGroup slider = home.findViewById(R.id.slider);
        Set<String> opened = new HashSet<>();
        // Clicks the first child twice, 4 s apart; the two targets must differ, so the slide
        // changes within that time.
        for (int i = 0; i < 2; i++) {
            slider.getChildAt(0).performClick();
            Intent intent = next();
            // A slide either names an activity (component class) or carries a web address (data
            // string).
            opened.add(intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName());
            Host.idle(4000);
        }
        assertEquals(Set.of("https://quiz-host.example/", Act_Gamezop.class.getName()), opened);
    }

    @Test
    public void backOpensLauncher() throws Exception {
        // Back finishes home and starts the launcher.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(Host.openNext() instanceof Act_Launcher);
    }
}
