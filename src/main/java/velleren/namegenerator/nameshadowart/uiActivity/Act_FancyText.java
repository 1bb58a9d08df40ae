/*
 * Lets the user type a phrase and see it rendered in a list of decorative font styles, with three
 * tabs that switch the adapter's mode and a dialog per row for copying or sharing the styled
 * result. Typing, clearing and tab clicks all feed fontAdapter.updateText with the current text
 * and selectedTab, so those two fields are the state the list is drawn from. Each onResume
 * rebuilds the banner and reloads interstitials from several ad networks. A copy from the dialog
 * calls showInterstitial, which uses the static AdConfig.networkCount to rotate which loaded
 * network is tried first. Back always leads to a fresh Act_Home.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.View.MyTextView_Bold;
import velleren.namegenerator.nameshadowart.utils.AppStartup;
import velleren.namegenerator.nameshadowart.utils.FontListAdapter;

/**
 * Acts as the click listener for the three tabs and as the listener for the Facebook
 * interstitial's callbacks.
 */
public class Act_FancyText extends Activity implements View.OnClickListener, InterstitialAdListener
{
    LinearLayout tabOne, tabTwo, tabThree;
    View lineFirst, lineSecond, lineThird;
    EditText inputText;
    ImageView clearButton, backButton;
    ListView fontList;
    MyTextView_Bold previewText;

    /**
     * Phrase handed to the adapter; it starts as the sample phrase so the list shows output before
     * any typing, then follows every edit of inputText.
     */
    String text = "Fancy Name Art";

    FontListAdapter fontAdapter;

    /**
     * Tab mode passed to the adapter with text: 1, 2 or 3, matching ll_tab_one to ll_tab_three.
     */
    int selectedTab = 1;

    AdView bannerAd;
    /**
     * Both interstitials are replaced by loadAds on every resume and read by showInterstitial,
     * which checks each for null and loaded state before showing it.
     */
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    LinearLayout adContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancytext);

        // The banner is added to this container in code, so onResume can empty and refill it.
        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        previewText = findViewById(R.id.preview);
        previewText.setVisibility(View.GONE);

        tabOne     = findViewById(R.id.ll_tab_one);
        tabTwo     = findViewById(R.id.ll_tab_two);
        tabThree   = findViewById(R.id.ll_tab_three);
        lineFirst  = findViewById(R.id.view_line_first);
        lineSecond = findViewById(R.id.view_line_second);
        lineThird  = findViewById(R.id.view_line_third);
        inputText  = findViewById(R.id.textView);
        clearButton= findViewById(R.id.clear);
        backButton = findViewById(R.id.back);
        fontList   = findViewById(R.id.listView);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);

        // The adapter gets the shared style and pattern tables from AppStartup plus the current
        // text and tab; later changes go through updateText instead of building a new adapter.
        fontAdapter = new FontListAdapter(getApplicationContext(), AppStartup.fontStyles, AppStartup.fontPatterns, text, selectedTab);

        fontList.setAdapter(fontAdapter);

        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The lookup is scoped to the tapped row, so it finds the row's textView, not the
                // activity's input field with the same id, and what is copied or shared is exactly
                // the styled string the row shows.
                final String itemText = ((TextView) view.findViewById(R.id.textView)).getText().toString();

                if (itemText == null){
                    Toast.makeText(Act_FancyText.this, "Please select text...", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new dialog is built on each tap; itemText is final so the button listeners
                // below can capture it.
                final Dialog dialog = new Dialog(Act_FancyText.this);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);

                // A transparent window background means only the share_dialog layout's own content
                // is drawn, without the default dialog background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);

                dialog.setCancelable(true);

                ImageView btn_copy_dialog = dialog.findViewById(R.id.btn_copy_dialog);
                TextView text_view = dialog.findViewById(R.id.txt_msg);
                text_view.setText(itemText);

                ImageView iv_close = dialog.findViewById(R.id.iv_close);

                ImageView btn_whatsapp = dialog.findViewById(R.id.btn_whatsapp);

                ImageView btn_share_dialog = dialog.findViewById(R.id.btn_share_dialog);

                // Copy is the only dialog action that leads to an interstitial, and the dialog is
                // dismissed before showInterstitial is called.
                btn_copy_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppStartup.copyToClipboard(Act_FancyText.this, itemText);
                        Toast.makeText(Act_FancyText.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();

                        dialog.dismiss();
                        showInterstitial();
                    }
                });

                btn_whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       AppStartup.shareOnWhatsapp(Act_FancyText.this, itemText);
                        dialog.dismiss();
                    }
                });

                // Sharing leaves the dialog open; copy, btn_whatsapp and iv_close are the actions
                // that dismiss it.
                btn_share_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppStartup.shareText(Act_FancyText.this, itemText);
                    }
                });

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Every edit replaces text and pushes it, with the current tab, to the adapter, so the
        // whole list restyles as the user types. Deleting every character by hand passes an empty
        // string; only the clear button restores the sample phrase.
        inputText.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count){

                text = s.toString();
                fontAdapter.updateText(text, selectedTab);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void afterTextChanged(Editable s) { }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Emptying the field runs the text watcher, which sets text to "", so the default
                // is set after it.
                inputText.setText(null);

                text = "Fancy Name Art";

                fontAdapter.updateText(text, selectedTab);
                // Here notifyDataSetChanged is called explicitly after updateText, while the
                // watcher and tab paths call updateText alone.
                fontAdapter.notifyDataSetChanged();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Act_Home finishes itself when it opens this screen, so back cannot rely on the back
        // stack and starts Act_Home again; CLEAR_TOP removes anything above an existing Act_Home
        // in the task, and this activity then finishes.
        Intent intent = new Intent(this, Act_Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Handles only the three tab ids: each case shows its own underline, hides the other two, and
     * resends the current text with the new tab number so the list re-renders in that mode. Any
     * other view id matches no case and does nothing.
     */
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.ll_tab_one:
            {
                lineFirst.setVisibility(View.VISIBLE);
                lineSecond.setVisibility(View.INVISIBLE);
                lineThird.setVisibility(View.INVISIBLE);

                selectedTab = 1;
                fontAdapter.updateText(text, selectedTab);

                break;
            }
            case R.id.ll_tab_two:
            {
                lineFirst.setVisibility(View.INVISIBLE);
                lineSecond.setVisibility(View.VISIBLE);
                lineThird.setVisibility(View.INVISIBLE);

                selectedTab = 2;
                fontAdapter.updateText(text, selectedTab);

                break;
            }
            case R.id.ll_tab_three:
            {
                lineFirst.setVisibility(View.INVISIBLE);
                lineSecond.setVisibility(View.INVISIBLE);
                lineThird.setVisibility(View.VISIBLE);

                selectedTab = 3;
                fontAdapter.updateText(text, selectedTab);

                break;
            }
        }

    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // The old banner is removed and destroyed before loadAds makes a new one, so each resume
        // leaves one banner in the container.
        adContainer.removeAllViews();
        if (bannerAd != null)
        {
            bannerAd.destroy();
            bannerAd = null;
        }

        loadAds();
    }

    /**
     * Runs on every resume, so each call builds a new banner, a new AdMob interstitial, an
     * IronSource interstitial load and a new Facebook interstitial, replacing the objects from the
     * previous resume.
     */
    private void loadAds()
    {
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdConfig.admobBannerId);
        AdRequest ads = new AdRequest.Builder().build();
        adContainer.addView(bannerAd);
        bannerAd.loadAd(ads);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.admobIntId);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // IronSource is initialised for banner and interstitial units before loadInterstitial;
        // showInterstitial later polls isInterstitialReady instead of keeping an object.
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.BANNER);

        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();

        // Any earlier Facebook interstitial is destroyed before the field is replaced, so its
        // resources are released first.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbIntId);
        // Registering this activity as the listener routes the dismissal callback to
        // onInterstitialDismissed.
        facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
    }

    /**
     * Load errors are ignored here; showInterstitial simply finds the ad not loaded and moves on
     * to the next network.
     */
    @Override
    public void onError(Ad ad, AdError error) {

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
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * After the ad is closed it is destroyed and the field cleared, so showInterstitial skips this
     * network until the next onResume builds a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        facebookInterstitialAd.destroy();
        facebookInterstitialAd = null;
    }


    @Override
    public void onDestroy() {
        // Releases the banner so it does not outlive the activity; the interstitials are not
        // touched here.
        if (bannerAd != null)
        {
            bannerAd.destroy();
            bannerAd = null;
        }

        Log.e("Banner", "Destroy");
        super.onDestroy();
    }


    // Rotates which ad network is tried first on each call.
    private void showInterstitial()
    {
        // networkCount is a static field on AdConfig, so the rotation position persists beyond
        // this activity instance. Each call moves it 0 to 1 to 2 and back to 0. Example, count 0:
        // AdMob is tried, then Facebook, then IronSource, and StartApp is the last resort; the
        // next call starts with Facebook. A value outside 0 to 2 matches no branch and nothing is
        // shown.
        if (AdConfig.networkCount == 0)
        {
            Log.e("networkCount", "" + AdConfig.networkCount);
            AdConfig.networkCount++;

            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded())
                {
                    facebookInterstitialAd.show();
                }
                else if (IronSource.isInterstitialReady())
                {
                    IronSource.showInterstitial();
                }
                else {
                    StartAppAd.showAd(this);
                }
            }

        }
        else if (AdConfig.networkCount == 1)
        {
            Log.e("networkCount", "" + AdConfig.networkCount);
            AdConfig.networkCount++;

            // Count 1 tries Facebook first, then AdMob, then IronSource; StartAppAd.showAd is
            // called without a readiness check.
            if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded())
            {
                facebookInterstitialAd.show();
            }
            else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else if (IronSource.isInterstitialReady())
            {
                IronSource.showInterstitial();
            }
            else {
                StartAppAd.showAd(this);
            }
        }
        else if (AdConfig.networkCount == 2)
        {
            Log.e("networkCount", "" + AdConfig.networkCount);
            // Count 2 resets the counter to 0 before showing, so the next call starts again with
            // AdMob; this round tries IronSource first.
            AdConfig.networkCount = 0;
            if (IronSource.isInterstitialReady())
            {
                IronSource.showInterstitial();
            }
            else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded())
            {
                facebookInterstitialAd.show();
            }
            else {
                StartAppAd.showAd(this);
            }
        }
    }
}
