/* Stand-in for the Facebook Audience Network SDK, which can't be had here: only the members this
 * app calls, written for this project. No ad network is reachable, so no ad ever loads. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
