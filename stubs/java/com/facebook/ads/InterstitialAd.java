/* Stand-in for the Facebook Audience Network SDK, which can't be had here: only the members this
 * app calls, written for this project. No ad network is reachable, so no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show() {
    }

    public void destroy() {
    }

    public static class InterstitialAdLoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }

    public static class InterstitialLoadAdConfig {
    }
}
