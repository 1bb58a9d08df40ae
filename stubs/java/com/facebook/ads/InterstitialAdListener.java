/* Stand-in for the Facebook Audience Network SDK, which can't be had here: only the members this
 * app calls, written for this project. No ad network is reachable, so no ad ever loads. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
