/* Stand-in for the ironSource mediation SDK (com.ironsource.mediationsdk), which can't be had here:
 * only the members this app calls, written for this project. No ad network is reachable, so no
 * interstitial is ever ready. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class IronSource {
    /** The kinds of ad unit. */
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    /** The user id: the device's ANDROID_ID (may be null). */
    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Init with the app key, for the given ad units. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    /** Whether an interstitial is ready to show: never, as none loads. */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
    }

    /** Resume with the activity. */
    public static void onResume(Activity activity) {
    }

    public static void setUserId(String userId) {
    }

    /** Shows the interstitial: nothing, none is ready. */
    public static void showInterstitial() {
    }
}
