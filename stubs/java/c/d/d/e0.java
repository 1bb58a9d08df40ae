/* Stand-in for the ad mediation SDK that the app reaches as c.d.d.e0, which can't be had here:
 * only the members this app calls, written for this project. No ad network is reachable, so no
 * interstitial is ever ready. */
package c.d.d;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class e0 {
    /** The kinds of ad unit. */
    public enum a_2 { BANNER, INTERSTITIAL }

    /** The user id: the device's ANDROID_ID (may be null). */
    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Init with the app id. */
    public static void b(Context context, String appId) {
    }

    /** Sets up an ad unit of the given kind. */
    public static void c(Context context, String appId, a_2 type) {
    }

    /** Whether an interstitial is ready to show: never, as none loads. */
    public static boolean d() {
        return false;
    }

    /** Loads an interstitial. */
    public static void e() {
    }

    /** Resume with the activity. */
    public static void f(Activity activity) {
    }

    /** Sets the user id. */
    public static void g(String userId) {
    }

    /** Shows the interstitial: nothing, none is ready. */
    public static void h() {
    }
}
