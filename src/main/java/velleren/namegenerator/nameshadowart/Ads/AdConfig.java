/*
 * Holds ad settings at two levels: each instance is a plain bean for one backend entry, with
 * unchecked getters and setters that accept and return null, while the static fields are shared by
 * every screen and stay null (networkCount 0) until some code assigns them. Reading a static id
 * before it is assigned gives null.
 */
package velleren.namegenerator.nameshadowart.Ads;

/**
 * Ad ids. An instance holds one backend entry (Act_Launcher); the static fields hold the ids in
 * use, the promo slide and the interstitial rotation, shared by every screen.
 */
public class AdConfig {
    public static String appId, admobBannerId, admobIntId, admobRewardId, fbBannerId, fbIntId, fbRewardId;
    public static String adImage, adText, adUrl;
    public static int networkCount;

    /**
     * testMode is a String, not a boolean, so what counts as on is decided by the code that reads
     * it.
     */
    private String testMode, admobAppId, admobBanner, admobInt, admobRewarded, fbBanner, fbInt, fbRewarded;

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobInt() {
        return admobInt;
    }

    public void setAdmobInt(String admobInt) {
        this.admobInt = admobInt;
    }

    public String getAdmobRewarded() {
        return admobRewarded;
    }

    public void setAdmobRewarded(String admobRewarded) {
        this.admobRewarded = admobRewarded;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public String getFbInt() {
        return fbInt;
    }

    public void setFbInt(String fbInt) {
        this.fbInt = fbInt;
    }

    public String getFbRewarded() {
        return fbRewarded;
    }

    public void setFbRewarded(String fbRewarded) {
        this.fbRewarded = fbRewarded;
    }
}
