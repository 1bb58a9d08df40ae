/*
 * Checks that, after Host.providers, the launch intent opens the launcher screen with its promo
 * block shown.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherIntentOpensLauncherScreen() throws Exception {
        Host.providers();
        Activity activity = Host.launch();
        assertTrue(activity instanceof Act_Launcher);
        assertTrue(activity.findViewById(R.id.ad_block).isShown());
    }
}
