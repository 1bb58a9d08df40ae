/*
 * Shows the privacy policy in a WebView with an AdMob banner and preloaded interstitials, using
 * the ad ids held in static AdConfig fields, such as those the launcher's loadAds assigns.
 * onResume replaces the banner and reloads the interstitials each time the screen returns. The
 * back key and the on-screen back button both go to the home screen while showing one interstitial
 * chosen by the shared networkCount rotation.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.R;

public class Act_Privacy extends Activity implements AdListener, InterstitialAdListener {
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    AdView admobBanner;
    LinearLayout adLayout;
    WebView webView;
    ImageView backButton;

    /**
     * Builds a fresh banner and interstitials from AdConfig's current static ids; it reads them
     * directly rather than from preferences.
     */
    private void loadAds() {

        // Initiate banner ad
        admobBanner = new AdView(Act_Privacy.this);
        // SMART_BANNER sizes the banner to the screen width.
        admobBanner.setAdSize(AdSize.SMART_BANNER);
        admobBanner.setAdUnitId(AdConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // onResume empties adLayout before calling this, so only one banner is shown.
        adLayout.addView(admobBanner);
        admobBanner.loadAd(adRequest);

        // Initiate Interstitial Ad
        admobInterstitial = new InterstitialAd(Act_Privacy.this);
        admobInterstitial.setAdUnitId(AdConfig.admobIntId);
        if (!admobInterstitial.isLoading() && !admobInterstitial.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            admobInterstitial.loadAd(adRequest1);
        }
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        // onResume calls this each time, so the old Facebook interstitial is destroyed before its
        // replacement loads.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.fbIntId);
        com.facebook.ads.InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial
                .buildLoadAdConfig()
                .withAdListener(Act_Privacy.this);
        fbInterstitial.loadAd(loadAdConfig.build());
    }


    // Rotates which ad network is tried first on each call
    private void showInterstitial() {
        if (AdConfig.networkCount == 0) {
            Log.e("networkCount", ""+AdConfig.networkCount);
            AdConfig.networkCount++;
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else  if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                StartAppAd.showAd(this);
            }
        } else if(AdConfig.networkCount == 1) {
            Log.e("networkCount", ""+AdConfig.networkCount);
            AdConfig.networkCount++;
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else  if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                StartAppAd.showAd(this);
            }
        } else if(AdConfig.networkCount == 2) {
            Log.e("networkCount", ""+AdConfig.networkCount);
            AdConfig.networkCount = 0;
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                StartAppAd.showAd(this);
            }
        }
    }


    /**
     * Follows the launcher's gonext route: open home, show one interstitial, then finish so back
     * does not return to the policy.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, Act_Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showInterstitial();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy);
        adLayout = findViewById(R.id.last);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        webView = findViewById(R.id.webV);
        String url = "https://policy-host.example/privacypolicy.html";
        webView.loadUrl(url);
        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen button reuses the back-key path, so both leave the same way.
                onBackPressed();
            }
        });
    }

    protected void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    /**
     * Unlike the launcher there is no delay here; ads load at once with whatever ids AdConfig
     * holds.
     */
    protected void onResume() {
        super.onResume();
        adLayout.removeAllViews();
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
        loadAds();
        // Tells ironSource that the activity has resumed.
        IronSource.onResume(Act_Privacy.this);
    }

    /**
     * The Facebook callbacks are empty. showInterstitial polls isAdLoaded instead.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }
    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }
    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
