/*
 * Checks the launcher's own controls: the quiz and games icons, the no-network dialog, the exit
 * confirmation and the permission request made on open. Each test launches afresh after
 * Host.providers, and next pops the next intent the application started.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherScreenTest {
    Activity launcher;

    @Before
    public void open() throws Exception {
        Host.providers();
        launcher = Host.launch();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void iconsOpenQuizAndGames() throws Exception {
        ImageView qureka = launcher.findViewById(R.id.iv_qureka), games = launcher.findViewById(R.id.iv_gamezop);
        // The icons get their images later, so the test waits for both before clicking.
        assertTrue(Host.waitFor(() -> qureka.getDrawable() != null && games.getDrawable() != null));
        qureka.performClick();
        assertEquals("https://quiz-host.example/", next().getDataString());
        games.performClick();
        assertTrue(Host.openNext() instanceof Act_Gamezop);
    }

    @Test
    public void gamezopWithoutNetworkExplains() {
        shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNotNull(next()); // the permission request made on open
        launcher.findViewById(R.id.iv_gamezop).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Internet Connection is Needed"));
        // Offline, the games icon shows only the dialog and starts nothing.
        assertNull(next());
    }

    @Test
    public void backAsksBeforeLeaving() {
        launcher.onBackPressed();
        Intent ask = next();
        assertEquals(Act_Exit.class.getName(), ask.getComponent().getClassName());
        for (int id : new int[]{R.id.btn_no, R.id.btn_yes}) {
            // Each button is tried on a new Exit built from the same intent; setup runs it through
            // its lifecycle up to resume.
            Exit exit = Robolectric.buildActivity(Exit.class, ask).setup().get();
            exit.findViewById(id).performClick();
            assertTrue(exit.isFinishing());
            // Only Yes calls finishAffinity; No only finishes, and the launcher stays open either
            // way.
            assertEquals(id == R.id.btn_yes, exit.all);
        }
        assertFalse(launcher.isFinishing());
    }

    /** Act_Exit, telling finishAffinity (the whole app) from finish. */
    public static class Exit extends Act_Exit {
        /**
         * Set true only by finishAffinity.
         */
        boolean all;

        @Override
        public void finishAffinity() {
            all = true;
            super.finishAffinity();
        }
    }

    @Test
    public void missingPermissionsAskedAndDenialToasts() throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        String[] wanted = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(wanted, asked.requestedPermissions);
        int toasts = ShadowToast.shownToastCount();
        // Request code 1, and 0 is PERMISSION_GRANTED for all three, so no toast is added.
        launcher.onRequestPermissionsResult(1, wanted, new int[]{0, 0, 0});
        assertEquals(toasts, ShadowToast.shownToastCount());
        // A single -1 (PERMISSION_DENIED) is enough for the denial toast.
        launcher.onRequestPermissionsResult(1, wanted, new int[]{0, 0, -1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted);
        // With all three granted, a new launch asks for none.
        assertNull(shadowOf((Activity) Host.launch()).getLastRequestedPermission());
    }
}
