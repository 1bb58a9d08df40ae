/* Stand-in for the StartApp SDK, which can't be had here: only the members this app calls,
 * written for this project. No ad network is reachable, so no ad is ever shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
