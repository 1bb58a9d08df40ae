/*
 * Runs the launch screen. It asks a server which ad unit ids to use, stores them in private
 * preferences, and loads banner and interstitial ads from several networks, plus a promoted-app
 * tile that zooms in a loop. onCreate queues two independent Volley requests: checkTestMode picks
 * a category and calls fetchAdIds to persist ids, and fetchAdSlides fills the tile. onResume then
 * schedules loadAds, which copies the stored ids into static AdConfig fields and builds the ads.
 * Those static fields and AdConfig.networkCount are shared with other screens, and gonext leaves
 * for the home screen while showing one interstitial picked by that rotation.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Objects;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.ApplicationClass;
import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.utils.AppStartup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_Launcher extends Activity implements AdListener, InterstitialAdListener {
    /**
     * Both lists are rebuilt from each server response, and only their first element is ever read.
     */
    private ArrayList<AdConfig> adConfigs, testConfigs;
    /**
     * Each animation starts the other when it ends, which gives the tile an endless pulse.
     */
    Animation zoomIn, zoomOut;
    /**
     * url holds the last address built by checkTestMode or fetchAdIds, and testMode holds the raw
     * testmode string from the server.
     */
    String url,category,testMode;
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    AdView admobBanner;
    /**
     * These are the "AdIds" preferences, assigned in onCreate. fetchAdIds writes them and loadAds
     * reads them.
     */
    SharedPreferences prefs;
    /**
     * lastLayout hosts the single AdMob banner and is emptied before each new one is added.
     * adBlock is the clickable promoted-app tile.
     */
    LinearLayout adBlock,lastLayout;
    ImageView adImage,qurekaView,gamezopView;
    TextView adText;
    /**
     * Asks the server, keyed by this app's package name, whether test mode is on, then starts
     * fetchAdIds with the category that answer selects.
     */
    private void checkTestMode(String adCat) {
        // This is the same endpoint and parameter that fetchAdIds uses, so both requests read the
        // same body entries.
        url = getString(R.string.link) + "api/video_subcategory.php?a=" + adCat;
        Log.w(this.getClass().getName(), url);
        // prepare the Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // display response
                        Log.e("Response", response);
                        try {
                            // Creating the JSONObject from the returned string
                            JSONObject jsonObject = new JSONObject(response);
                            // The flag is compared as the string "1". Any other value counts as
                            // failure, and a missing key throws into the JSONException catch.
                            boolean success = Objects.equals(jsonObject.getString("success"), "1");
                            if (success) {
                                testConfigs = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("body");
                                // One fetchAdIds request is started per body entry, each deciding
                                // from entry 0's testmode. A body of two entries therefore queues
                                // two requests for the same category, and an empty body queues
                                // none.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //for initializing the model class
                                    AdConfig adConfig = new AdConfig();
                                    //JSONObject for every index
                                    JSONObject receivedEmps = jsonArray.getJSONObject(i);
                                    //getting string using key
                                    String testmode = receivedEmps.getString("testmode");
                                    adConfig.setTestMode(testmode);
                                    testConfigs.add(adConfig);
                                    testMode = testConfigs.get(0).getTestMode();
                                    // Only the exact string "true" switches to the fixed testing
                                    // category. "TRUE", "1" or any other value fetches ids for
                                    // adCat.
                                    if (testMode.equals("true")){
                                        fetchAdIds("com.dummyapptesting");
                                    }else {
                                        fetchAdIds(adCat);
                                    }
                                }
                            } else {
                                // On failure the server's "video" field is shown as the message.
                                // If that key is missing, getString throws and the catch only
                                // prints the trace.
                                Toast.makeText(Act_Launcher.this, jsonObject.getString("video"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null for failures that got no HTTP reply, such as a timeout
                // or no connection, so those end without a toast.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    Toast.makeText(getApplicationContext(),String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Volley.newRequestQueue(this).add(request);
    }
    /**
     * Its only caller is fetchUserId's onPostExecute, which passes AdConfig.appId as aid, so all
     * three init calls use the same key.
     */
    private void initAdSdks(String aid, String uid) {
        IronSource.setUserId(uid);
        IronSource.init(this, aid);
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.INTERSTITIAL);
    }
    /**
     * Reads the ids that fetchAdIds persisted, so it sees only what was committed before it runs.
     * Keys never written yet come back as "". onResume calls this 2000 ms after the activity
     * resumes, and fetchAdIds again when the ids come after that.
     */
    private void loadAds() {

        AdConfig.appId = prefs.getString("appId", "");
        AdConfig.admobBannerId = prefs.getString("amBannerid", "");
        AdConfig.admobIntId = prefs.getString("amIntid", "");
        AdConfig.admobRewardId = prefs.getString("amRewardid", "");
        AdConfig.fbBannerId = prefs.getString("fbBannerid", "");
        AdConfig.fbIntId = prefs.getString("fbIntid", "");
        AdConfig.fbRewardId = prefs.getString("fbRewardid", "");
        Log.e("GetAdDetail.aId",AdConfig.appId);
        Log.e("GetAdDetail.aBanner",AdConfig.admobBannerId);
        Log.e("GetAdDetail.aInt",AdConfig.admobIntId);
        Log.e("GetAdDetail.aReward",AdConfig.admobRewardId);
        Log.e("GetAdDetail.fBanner",AdConfig.fbBannerId);
        Log.e("GetAdDetail.fInt",AdConfig.fbIntId);
        Log.e("GetAdDetail.fNative",AdConfig.fbRewardId);
        // The advertiser id is looked up in the background and initAdSdks runs afterwards, so the
        // ironSource init with a user id completes after this method returns.
        fetchUserId();
        // StartApp is initialized with the id stored from the server's fbrewarded field.
        StartAppSDK.init(this, AdConfig.fbRewardId, true);
        // Initiate banner ad
        admobBanner = new AdView(Act_Launcher.this);
        admobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        admobBanner.setAdUnitId(AdConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner joins lastLayout before it loads, so it shows in place when the ad arrives.
        // Both callers empty lastLayout first, which keeps it to one banner.
        lastLayout.addView(admobBanner);
        admobBanner.loadAd(adRequest);

        // Initiate Interstitial Ad
        admobInterstitial = new InterstitialAd(Act_Launcher.this);
        admobInterstitial.setAdUnitId(AdConfig.admobIntId);
        if (!admobInterstitial.isLoading() && !admobInterstitial.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            admobInterstitial.loadAd(adRequest1);
        }
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        // loadAds can run more than once for one launcher, from onResume and again from
        // fetchAdIds, so the previous Facebook interstitial is destroyed before it is replaced.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.fbIntId);
        com.facebook.ads.InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial
                .buildLoadAdConfig()
                .withAdListener(Act_Launcher.this);
        fbInterstitial.loadAd(loadAdConfig.build());
    }
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }
    /**
     * Fetches the ad unit ids for adCat, stores them under the keys loadAds reads, and reloads the
     * ads if a banner is already showing.
     */
    private void fetchAdIds(String adCat) {
        url = getString(R.string.link) + "api/video_subcategory.php?a=" + adCat;
        Log.w(this.getClass().getName(), url);
        // prepare the Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // display response
                        Log.e("Response", response);
                        try {
                            // Creating the JSONObject from the returned string
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = Objects.equals(jsonObject.getString("success"), "1");
                            if (success) {
                                adConfigs = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("body");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //for initializing the model class
                                    AdConfig adConfig = new AdConfig();
                                    //JSONObject for every index
                                    JSONObject receivedEmps = jsonArray.getJSONObject(i);
                                    //getting string using key
                                    String aId = receivedEmps.getString("admob_appid");
                                    String aBanner = receivedEmps.getString("admobbanner");
                                    String aInt = receivedEmps.getString("admobint");
                                    String aReward = receivedEmps.getString("admobrewarded");
                                    String fBanner = receivedEmps.getString("fbbanner");
                                    String fInt = receivedEmps.getString("fbint");
                                    String fNative = receivedEmps.getString("fbrewarded");
                                    //putting the string in model class and the model class in array
                                    adConfig.setAdmobAppId(aId);
                                    adConfig.setAdmobBanner(aBanner);
                                    adConfig.setAdmobInt(aInt);
                                    adConfig.setAdmobRewarded(aReward);
                                    adConfig.setFbBanner(fBanner);
                                    adConfig.setFbInt(fInt);
                                    adConfig.setFbRewarded(fNative);
                                    adConfigs.add(adConfig);

                                    // Every pass of the loop writes entry 0's ids, so whatever the
                                    // array length, the stored ids are those of the first entry.
                                    // commit writes synchronously, so a loadAds that follows reads
                                    // the new values.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("appId", adConfigs.get(0).getAdmobAppId());
                                    editor.putString("amBannerid", adConfigs.get(0).getAdmobBanner());
                                    editor.putString("amIntid", adConfigs.get(0).getAdmobInt());
                                    editor.putString("amRewardid", adConfigs.get(0).getAdmobRewarded());
                                    editor.putString("fbBannerid", adConfigs.get(0).getFbBanner());
                                    editor.putString("fbIntid", adConfigs.get(0).getFbInt());
                                    editor.putString("fbRewardid", adConfigs.get(0).getFbRewarded());
                                    editor.commit();

                                }
                                // On a first launch or a slow network the ids come after onResume's
                                // delayed loadAds has run with empty ones, so the ads load again.
                                if (admobBanner != null) {
                                    // admobBanner is non-null only if loadAds ran since the last
                                    // onResume; otherwise the pending delayed loadAds reads the
                                    // new ids itself. Clearing and destroying first stops a second
                                    // banner from stacking under the first.
                                    lastLayout.removeAllViews();
                                    admobBanner.destroy();
                                    loadAds();
                                }
                            } else {
                                Toast.makeText(Act_Launcher.this, jsonObject.getString("video"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    Toast.makeText(getApplicationContext(),String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Volley.newRequestQueue(this).add(request);
    }
    /**
     * Fetches the promoted app for category from the moreapplink server and shows it in the tile.
     */
    private void fetchAdSlides(String category) {
        String url = getString(R.string.moreapplink) + "api/video_subcategory.php?category="+category;
        Log.e("Name Url", url);
        Log.w(this.getClass().getName(), url);
        // prepare the Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // display response
                        Log.e("Response", response);
                        try {
                            // Creating the JSONObject from the returned string
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = Objects.equals(jsonObject.getString("success"), "1");
                            if (success) {
                                // getting the array named video
                                JSONArray jsonArray = jsonObject.getJSONArray("video");
                                // Each entry overwrites the same static AdConfig fields, so the
                                // last entry is the one shown. With an empty array the fields keep
                                // their earlier values.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //JSONObject for every index
                                    JSONObject receivedEmps = jsonArray.getJSONObject(i);
                                    //getting string using key
                                    String ad_url = receivedEmps.getString("vid_url");
                                    String ad_text = receivedEmps.getString("subcategory");
                                    String ad_image = receivedEmps.getString("subcategory_icon");
                                    AdConfig.adImage = ad_image;
                                    AdConfig.adText = ad_text;
                                    AdConfig.adUrl = ad_url;
                                    Log.e("ad_image", AdConfig.adImage);
                                    Log.e("ad_text", AdConfig.adText);
                                    Log.e("ad_url", AdConfig.adUrl);
                                }
                                // Runs once after the loop with whatever the fields hold after the
                                // last entry.
                                showAdSlide();
                            } else {
                                Toast.makeText(Act_Launcher.this, jsonObject.getString("video"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    Toast.makeText(getApplicationContext(),String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Volley.newRequestQueue(this).add(request);
    }
    // Rotates which ad network is tried first on each call
    private void showInterstitial() {
        // networkCount is static on AdConfig, so this rotation is shared with other screens. At 0
        // the order is AdMob, Facebook, ironSource, then StartApp. At 1 Facebook goes first. At 2
        // ironSource goes first and the counter resets to 0. Any value outside 0..2 shows nothing
        // and leaves the counter unchanged.
        if (AdConfig.networkCount == 0) {
            Log.e("networkCount", ""+AdConfig.networkCount);
            // The counter advances before the show attempt, so the next call rotates even when no
            // network had an ad ready.
            AdConfig.networkCount++;
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else  if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                // StartApp is the last fallback in all three branches and is called without any
                // readiness check.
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
            }  else {
                StartAppAd.showAd(this);
            }
        }
    }
    /**
     * getAdvertiserId runs in doInBackground, off the main thread, and onPostExecute then calls
     * initAdSdks back on the main thread.
     */
    private void fetchUserId() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... unused) {
                return IronSource.getAdvertiserId(Act_Launcher.this);
            }

            @Override
            protected void onPostExecute(String uid) {
                // A null or empty id falls back to the fixed string "userId", so initAdSdks always
                // receives a non-empty user id.
                if (TextUtils.isEmpty(uid)) {
                    uid = "userId";
                }
                initAdSdks(AdConfig.appId, uid);
            }

        }.execute();
    }
    /**
     * Builds the image address from the moreapplink resource. For example, a stored adImage of
     * "x.png" becomes moreapplink + "images/subcategory/x.png". The launcher icon shows while
     * loading and if the load fails.
     */
    private void showAdSlide(){
        RequestCreator requestCreator = Picasso.get().load(getResources().getString(R.string.moreapplink)+ "images/subcategory/" + AdConfig.adImage);
        requestCreator.placeholder(R.mipmap.ic_launcher);
        requestCreator.error(R.mipmap.ic_launcher);
        requestCreator.into(adImage);
        adText.setText(AdConfig.adText);
    }
    /**
     * Opens the home screen, shows one rotated interstitial, and finishes the launcher, so
     * pressing back from home does not return here.
     */
    public void gonext(View view) {
        Intent intent = new Intent(this, Act_Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showInterstitial();
        finish();
    }
    /**
     * All three permissions must be granted for this to return true.
     */
    public boolean hasPermissions() {
        int res_camera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int res_storage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int res_storage_w = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return res_camera == PackageManager.PERMISSION_GRANTED && res_storage == PackageManager.PERMISSION_GRANTED
                && res_storage_w == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * When offline it shows a dialog and stays on this screen; only with a connection does it open
     * the games screen.
     */
    public void openGamezop() {
        if (!ApplicationClass.isNetworkAvailable(this)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Internet Connection is Needed to Play Games and Win.\n\nPlease Enable Internet Connection !!!");
            alertDialog.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog2 = alertDialog.create();
            alertDialog2.show();
        } else {
            Intent intent = new Intent(this, Act_Gamezop.class);
            startActivity(intent);
        }
    }
    /**
     * Opens the exit screen without calling super, so the back key never closes the launcher
     * directly.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Act_Launcher.this, Act_Exit.class);
        startActivity(intent);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.launcher);
        // The response callback runs later on the main thread, after onCreate returns, so prefs,
        // which is assigned on the next line, is set before fetchAdIds writes to it.
        checkTestMode(getPackageName());
        prefs = getSharedPreferences("AdIds", MODE_PRIVATE);
        AppStartup.init(this);
        category = getResources().getString(R.string.adAc);
        fetchAdSlides(category);
        // Request code 1 is the code that onRequestPermissionsResult handles.
        if (!(hasPermissions())) {
            requestPermissions();
        }
        lastLayout = findViewById(R.id.last);
        lastLayout.setOrientation(LinearLayout.VERTICAL);
        qurekaView = findViewById(R.id.iv_qureka);
        Glide.with(this)
                .load(R.drawable.ad_q1)
                .into(qurekaView);
        qurekaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.openQureka(Act_Launcher.this);
            }
        });
        gamezopView = findViewById(R.id.iv_gamezop);
        Glide.with(this)
                .load(R.drawable.ad_g1)
                .into(gamezopView);
        gamezopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGamezop();
            }
        });
        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        adBlock = findViewById(R.id.ad_block);
        adImage = findViewById(R.id.ad_image);
        adText = findViewById(R.id.ad_text);
        adBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store app for the package id in adUrl. If no app
                // handles it, the ActivityNotFoundException falls back to the web store page for
                // the same id.
                Uri uri = Uri.parse("market://details?id=" + AdConfig.adUrl);
                Log.e("adURI", uri.toString());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AdConfig.adUrl)));
                }
            }
        });
        // When offline the tile is hidden. The slide request already queued then fails without a
        // toast, because it gets no HTTP reply.
        if (!(ApplicationClass.isNetworkAvailable(this))) {
            adBlock.setVisibility(View.GONE);
        }
        // The listeners below are attached before the first animation can end, so the zoomIn and
        // zoomOut cycle starting here keeps running for the life of the activity.
        adImage.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                adImage.startAnimation(zoomOut);
            }
        });
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                adImage.startAnimation(zoomIn);
            }
        });


    }
    /**
     * Releases the banner and Facebook interstitial that the last loadAds created.
     */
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
     * Handles request code 1 from requestPermissions. grantResults follow the requested order:
     * camera, then read storage, then write storage.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Android returns an empty array when the request is interrupted, and that case
                // skips the check and shows no toast.
                if (grantResults.length > 0) {
                    boolean res_camera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean res_storage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean res_storage_w = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (!res_camera || !res_storage || !res_storage_w) {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                break;
        }
    }
    /**
     * Clears and destroys the previous banner before loadAds adds a new one. The 2000 ms delay
     * gives the id requests started in onCreate time to commit to preferences; ids that come
     * later make fetchAdIds load the ads again. A launcher destroyed by then loads nothing.
     */
    protected void onResume() {
        super.onResume();
        lastLayout.removeAllViews();
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    loadAds();
                }
            }
        }, 2000);

    }
    /**
     * The Facebook callbacks are empty. Readiness is polled with isAdLoaded in showInterstitial
     * instead.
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
