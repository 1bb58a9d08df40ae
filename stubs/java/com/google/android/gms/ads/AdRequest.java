/* Stand-in for Google's AdMob SDK (play-services-ads), which can't be had here: only the members
 * this app calls, written for this project. No ad network is reachable, so no ad ever loads. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
