/*
 * Main menu that opens the text, art and creation screens, the privacy screen, store and share
 * links, and two promotional destinations reachable from a picture slider or icons. At each start
 * it makes sure a FancyVelleRen folder exists in external storage, and on each resume it rebuilds
 * the banner ad and restarts the slider's auto-cycle, which onStop halts. Slide clicks are routed
 * by the string stored under each slide's "extra" bundle key, which setupSlider takes from the
 * same string resources that onSliderClick compares against. Opening a feature screen finishes
 * this activity, and back goes to Act_Launcher.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.TextSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.HashMap;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.ApplicationClass;
import velleren.namegenerator.nameshadowart.R;

/**
 * Listens to clicks and page changes of the slider that setupSlider fills.
 */
public class Act_Home extends Activity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener
{
    TextView   tvText, tvArt, tvCreation;
    ImageView  moreIcon, privacyIcon, rateIcon, shareIcon, qurekaIcon;

    AdView bannerAd;
    LinearLayout adContainer;

    private SliderLayout slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        // Creates FancyVelleRen in external storage on each start. A failure is only logged, and
        // the screen carries on.
        File folder = new File(Environment.getExternalStorageDirectory(),
                "FancyVelleRen");

        if (!folder.exists()) {
            if (!folder.mkdirs()) { // create folder not successful
                Log.d("App", "failed to create directory");
            }
        }

        tvText      = findViewById(R.id.tv_text);
        tvArt       = findViewById(R.id.tv_art);
        tvCreation  = findViewById(R.id.tv_creation);
        moreIcon    = findViewById(R.id.iv_more);
        privacyIcon = findViewById(R.id.iv_privacy);
        rateIcon    = findViewById(R.id.iv_rate);
        shareIcon   = findViewById(R.id.iv_share);
        qurekaIcon  = findViewById(R.id.iv_qureka);

        // Glide loads the fixed drawable into the icon.
        Glide.with(this).load(R.drawable.ad_q1).into(qurekaIcon);
        slider      = findViewById(R.id.slider);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        setupSlider();

        // Each feature entry finishes this activity after starting its target, which is why
        // Act_FancyText has to start Act_Home again on back.
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Act_Home.this, Act_FancyText.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        tvArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Act_Home.this, Act_FancyArt.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        tvCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Act_Home.this, Act_Creation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        moreIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the developer listing, whose id comes from the devName string resource.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.devName)));
                startActivity(intent);
            }
        });


        privacyIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Like the feature entries, privacy finishes this screen after starting
                // Act_Privacy.
                Intent intent = new Intent(Act_Home.this, Act_Privacy.class);
                startActivity(intent);
                finish();
            }
        });


        rateIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The market: scheme only works when a store app is installed;
                // ActivityNotFoundException means none is, so the same listing is opened over
                // https instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Log.e("uri", "market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Sends a plain-text message with the app name and its store link, built from
                    // getPackageName, through a chooser. Any exception while building or launching
                    // it is caught, leaving the screen unchanged.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "Download " + getResources().getString(R.string.app_name) + " from - " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Application"));

                } catch (Exception e) {
                }

            }
        });

        qurekaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination a slide tagged with the qureka string opens.
                ApplicationClass.openQureka(Act_Home.this);
            }
        });
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // The old banner is removed and destroyed first so each resume leaves one banner;
        // auto-cycle starts here and stops in onStop, so the slider only advances while the screen
        // is visible.
        adContainer.removeAllViews();
        if (bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }

        loadBanner();
        slider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        slider.stopAutoCycle();
        super.onStop();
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

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }


    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

        // The "extra" value set in setupSlider identifies the slide; it is compared
        // case-insensitively to the qureka and gamezop strings, and a slide matching neither does
        // nothing.
        String adTag = baseSliderView.getBundle()
                .get("extra")
                .toString();

        if (adTag.equalsIgnoreCase(getResources().getString(R.string.qureka)))
        {
            ApplicationClass.openQureka(this);
        }

        if (adTag.equalsIgnoreCase(getResources().getString(R.string.gamezop)))
        {
            openGamezop();
        }


    }

    public void openGamezop() {

        // Act_Gamezop starts only when isNetworkAvailable reports a connection; otherwise an alert
        // explains that internet is needed. This activity is not finished here, so back from the
        // web screen returns to it.
        if (!ApplicationClass.isNetworkAvailable(Act_Home.this)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(Act_Home.this);
            builder.setMessage("Internet Connection is Needed to Play Games and Win.\n\nPlease Enable Internet Connection !!!");

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
            );

            builder.create().show();
        } else {
            startActivity(new Intent(Act_Home.this, Act_Gamezop.class));
        }

    }


    @Override
    public void onBackPressed() {
        // Back starts Act_Launcher with CLEAR_TOP and finishes this activity instead of returning
        // to whatever was below it.
        Intent intent = new Intent(this, Act_Launcher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    public void setupSlider()
    {
        Boolean startAutoCycle = false;
        // HashMap does not keep insertion order, so the order of the two slides is not fixed by
        // the order of the put calls.
        HashMap<String, Integer> sliderImages = new HashMap<>();

        sliderImages.put(getResources().getString(R.string.qureka), R.drawable.ad_q2);
        sliderImages.put(getResources().getString(R.string.gamezop), R.drawable.ad_g2);

        for (String name : sliderImages.keySet())
        {
            BaseSliderView sliderView = new TextSliderView(this, startAutoCycle);

            // Each slide's map key is also stored under "extra" below. onSliderClick compares that
            // value against the qureka and gamezop strings, so keys must stay equal to them.
            sliderView.description(name);
            sliderView.image(sliderImages.get(name));
            sliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            sliderView.setOnSliderClickListener(this);
            sliderView.bundle(new Bundle());
            sliderView.getBundle()
                    .putString("extra", name);

            slider.addSlider(sliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation(startAutoCycle));
        slider.setDuration(4000);
        // Page changes only reach onPageSelected, which logs the new position.
        slider.addOnPageChangeListener(this);


    }
}
