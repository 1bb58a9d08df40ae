/* Stand-in for Google's AdMob SDK (play-services-ads), which can't be had here: only the members
 * this app calls, written for this project. No ad network is reachable, so no ad ever loads. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
