/*
 * Displays a saved image from the path passed in the launching intent, lets the user send it to
 * other apps through share intents or delete it, and runs several ad networks around that.
 * onCreate wires the views and click handlers, and onResume then tears down and rebuilds the
 * banner and interstitials through loadAds each time the screen returns to the foreground. The
 * delete flow removes the file, asks the media index to rescan it, schedules showInterstitial a
 * second later and leaves through onBackPressed, which picks the screen to return to from the
 * "isfrommain" extra. showInterstitial reads and advances a counter held in AdConfig, so the
 * rotation state is shared with any other code that uses that counter.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.R;

/**
 * Implements the Facebook interstitial listener so the ad created in loadAds reports its load,
 * display and dismissal events back to this activity.
 */
public class Act_Share extends Activity implements InterstitialAdListener {
    ImageView back_button;
    ImageView facebook_button;
    ImageView whatsapp_button;
    ImageView instagram_button;
    ImageView more_button;
    ImageView delete_button;
    ImageView displayimage;
    /**
     * Holds the "isfrommain" extra; the value "0" sends back navigation to the home screen and any
     * other value to the creation screen.
     */
    String isFromMain;
    Bundle bundle;
    /**
     * Absolute file path of the image, read once in onCreate and reused by every share handler and
     * by the delete handler.
     */
    String imagepath;

    AdView adView;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbinterstitialAd;
    /**
     * Container for the banner; onResume empties it before loadAds adds a new banner, so banners
     * do not pile up across resumes.
     */
    LinearLayout last;


    /**
     * Builds all ad objects anew; it is called from onResume, so it runs on the first start and
     * again every time the activity comes back to the foreground.
     */
    private void loadAds() {

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        last.addView(adView);
        adView.loadAd(adRequest);

        // A new interstitial object replaces the previous one on each call, so any earlier loaded
        // ad is dropped and a fresh request is made.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.admobIntId);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }

        // ironSource is set up for both banner and interstitial units, and an interstitial load
        // starts so IronSource.isInterstitialReady can become true before showInterstitial asks.
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();

        // Destroys any Facebook interstitial left from an earlier resume before its replacement is
        // created, releasing the old ad's resources.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        // Passing this activity as listener routes the load and dismiss callbacks to the listener
        // methods further down.
        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbIntId);
        fbinterstitialAd.loadAd(
                fbinterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
    }

    // Rotates which ad network is tried first on each call.
    private void showInterstitial() {
        // Worked order: with the counter at 0, AdMob is tried first and the counter becomes 1; the
        // next call tries Facebook first and sets it to 2; the one after tries ironSource first
        // and resets it to 0. A counter outside 0 to 2 matches no branch, so nothing is shown and
        // it is not changed.
        if (AdConfig.networkCount == 0) {

            Log.e("networkCount", "" + AdConfig.networkCount);
            AdConfig.networkCount++;
            // Each candidate is checked for being non-null and loaded, because the Facebook ad is
            // set to null after dismissal and any load may still be pending.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();

            } else {

                // This is the last fallback: ironSource's interstitial shows when it is ready,
                // otherwise StartApp is shown.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    StartAppAd.showAd(this);

                }
            }

        } else if (AdConfig.networkCount == 1) {

            // Second position in the rotation: Facebook before AdMob, with the same
            // ironSource-then-StartApp fallback as the first branch.
            Log.e("networkCount", "" + AdConfig.networkCount);
            AdConfig.networkCount++;
            if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();

            } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();

            } else {
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {

                    StartAppAd.showAd(this);
                }
            }
        } else if (AdConfig.networkCount == 2) {
            Log.e("networkCount", "" + AdConfig.networkCount);
            // The reset happens before any ad is shown, so the next call starts the cycle again
            // whichever network ends up showing here.
            AdConfig.networkCount = 0;
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            } else {
                StartAppAd.showAd(this);
            }

        }
    }


    @Override
    public void onBackPressed() {

        // Both branches use CLEAR_TOP so an existing instance of the target screen is brought
        // forward and activities above it are removed, then this screen finishes.
        if (isFromMain.equals("0")) {
            Intent ii = new Intent(this, Act_Home.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ii);
            finish();
        } else {
            Intent ii = new Intent(this, Act_Creation.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ii);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Must be assigned here because onResume, which runs after onCreate, clears this layout
        // and loadAds adds the banner into it.
        last = findViewById(R.id.last);
        last.setOrientation(LinearLayout.VERTICAL);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        back_button = findViewById(R.id.back);
        facebook_button = findViewById(R.id.facebook);
        whatsapp_button = findViewById(R.id.whatsapp);
        instagram_button = findViewById(R.id.instagram);
        more_button = findViewById(R.id.more);
        delete_button = findViewById(R.id.delete);
        displayimage = findViewById(R.id.displayimage);

        // Both extras are read without a default, so the launching intent is expected to supply
        // "isfrommain" and "ImagePath".
        bundle = getIntent().getExtras();
        isFromMain = bundle.getString("isfrommain");

        imagepath = getIntent().getExtras().getString("ImagePath");

        // The file is decoded at full size with default options and shown; the toast covers a
        // failure that throws during decoding or display.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imagepath, options);
            displayimage.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Load Image", Toast.LENGTH_SHORT).show();
        }


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        facebook_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = getResources().getString(R.string.app_name);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                // The authority is the package name plus ".provider", which has to match a
                // FileProvider declared for this app; the content URI lets the receiving app read
                // the file.
                Uri uri = FileProvider.getUriForFile(Act_Share.this, getApplicationContext().getPackageName() + ".provider", new File(imagepath));
                emailIntent.setType("image/jpg");
                // Setting a package limits the chooser to that single app; the next two buttons
                // follow the same pattern with a different package.
                emailIntent.setPackage("com.facebook.katana");
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(emailIntent, "Share Image"));
            }
        });

        whatsapp_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = getResources().getString(R.string.app_name);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                Uri uri = FileProvider.getUriForFile(Act_Share.this, getApplicationContext().getPackageName() + ".provider", new File(imagepath));
                emailIntent.setType("image/jpg");
                emailIntent.setPackage("com.whatsapp");
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(emailIntent, "Share Image"));
            }
        });


        instagram_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = getResources().getString(R.string.app_name);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                Uri uri = FileProvider.getUriForFile(Act_Share.this, getApplicationContext().getPackageName() + ".provider", new File(imagepath));
                emailIntent.setType("image/jpg");
                emailIntent.setPackage("com.instagram.android");
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(emailIntent, "Share Image"));
            }
        });

        more_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = getResources().getString(R.string.app_name);
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                Uri uri = FileProvider.getUriForFile(Act_Share.this, getApplicationContext().getPackageName() + ".provider", new File(imagepath));
                emailIntent.setType("image/jpg");
                // No package is set here, so the chooser lists every app that accepts an image
                // share.
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(emailIntent, "Share Image"));
            }
        });

        // Deletion is confirmed through a dialog; only the YES button removes the file, while NO
        // just closes the dialog.
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Act_Share.this);
                alertDialogBuilder.setMessage("Sure to Delete ?");
                alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            File fdelete = new File(imagepath);
                            fdelete.delete();
                            File file = new File(imagepath);
                            // After removal, both the scanner connection and the scan broadcast
                            // point the media index at the same path so gallery listings drop the
                            // entry.
                            MediaScannerConnection.scanFile(getApplicationContext(),
                                    new String[]{file.getAbsolutePath()}, null,
                                    null);
                            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Unable To delete Image", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(getApplicationContext(), "Showing Ads...", Toast.LENGTH_SHORT).show();
                        // The Handler is created on the main thread, so showInterstitial runs
                        // there about 1000 ms after the tap.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInterstitial();
                            }
                        }, 1000);
                        // Runs right after posting rather than after the delay, so the return
                        // navigation and finish happen before the delayed ad call fires.
                        onBackPressed();
                    }
                });
                alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * After a Facebook interstitial closes it is destroyed and nulled, so showInterstitial skips
     * Facebook until the next onResume loads a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Releases the banner and clears its field before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        Log.e("Banner", "Destroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the container and destroying the old banner before loadAds keeps one banner on
        // screen and frees the previous one's resources.
        last.removeAllViews();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        loadAds();
    }
}
