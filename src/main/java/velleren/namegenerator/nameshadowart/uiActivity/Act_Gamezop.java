/*
 * Shows the web page at ApplicationClass.gamezopUrl in a full-screen WebView, with a banner ad
 * that is rebuilt on each resume and destroyed with the activity.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.ApplicationClass;
import velleren.namegenerator.nameshadowart.R;

public class Act_Gamezop extends Activity {

    WebView webView;

    AdView bannerAd;
    LinearLayout adContainer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.web_gamezop);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        webView = findViewById(R.id.webV);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Loading the URL into the same WebView and returning true keeps every link navigation
        // inside this screen instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }
        });
        webView.loadUrl(ApplicationClass.gamezopUrl);
    }
    @Override
    public void onBackPressed() {
        // Back closes the screen outright instead of stepping back through the WebView's page
        // history.
        finish();
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // The previous banner is removed and destroyed before loadBanner adds a new one, so only
        // one banner sits in the container.
        adContainer.removeAllViews();
        if (bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }

        loadBanner();
    }

    @Override
    protected void onDestroy() {

        if (bannerAd != null)
        {
            bannerAd.destroy();
            bannerAd = null;
        }

        super.onDestroy();
    }

    private void loadBanner()
    {
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdConfig.admobBannerId);
        AdRequest ads = new AdRequest.Builder().build();
        adContainer.addView(bannerAd);
        bannerAd.loadAd(ads);
    }
}
