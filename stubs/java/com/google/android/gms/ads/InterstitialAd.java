/* Stand-in for Google's AdMob SDK (play-services-ads), which can't be had here: only the members
 * this app calls, written for this project. No ad network is reachable, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show() {
    }
}
