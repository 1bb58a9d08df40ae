/*
 * Runs an editor screen where the user layers text and image stickers over a background, then
 * saves the result as a JPEG and opens the share screen. onCreate wires the bottom bar buttons,
 * three horizontal pickers and a StickerView. onClick routes each button, and a background choice
 * either loads a bundled image or starts the gallery or camera flow, which returns through
 * onActivityResult into a square crop before filling bgImage. The static
 * AppStartup.selectedSticker is shared state that sticker events, the text task, the font picker
 * and the color picker all read or set. On Done, captureEditor, trimBitmap and saveImage produce
 * the file passed to Act_Share, while ads are rebuilt on every onResume and shown by a rotating
 * interstitial picker.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import velleren.namegenerator.nameshadowart.Ads.AdConfig;
import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.View.ImageItem;
import velleren.namegenerator.nameshadowart.listener.FontClickListener;
import velleren.namegenerator.nameshadowart.listener.ItemClickListener;
import velleren.namegenerator.nameshadowart.adapter.AppStartup;
import velleren.namegenerator.nameshadowart.adapter.BackgroundAdapter;
import velleren.namegenerator.nameshadowart.adapter.FontAdapter;
import velleren.namegenerator.nameshadowart.adapter.StickerAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements View.OnClickListener so one onClick handles every bar button, and
 * InterstitialAdListener so the Facebook interstitial reports back to this activity; only its
 * dismiss callback does any work.
 */
public class Act_FancyArt extends Activity implements View.OnClickListener, InterstitialAdListener{

    private static final String TAG = Act_FancyArt.class.getSimpleName();
    FrameLayout editorLayout;
    StickerView stickerView;
    ImageView fontButton,bgButton,stickerButton,colorButton,backButton,doneButton;
    /**
     * In startImageSource, 0 selects the gallery and any other value selects the camera; the
     * background picker sets it just before that call.
     */
    private int imageSource;
    /**
     * Taken from nameEditText when text is added, and applied to the next TextSticker that
     * AddTextTask builds.
     */
    private Typeface typeface;
    TextView addTextView;
    EditText nameEditText;
    RecyclerView stickerRecycler,bgRecycler,fontRecycler;
    ImageView bgImage,bgImage1;
    LinearLayout fontLayout,addTextLayout;
    String imagePath;
    File imageFile;
    /**
     * Created in onCreate before any AddTextTask can run, because onPreExecute uses it without a
     * null check.
     */
    private ProgressDialog progressDialog;
    private static int requestPickCode = 1;
    /**
     * Not assigned anywhere in this class, so it holds 0, which keeps it distinct from
     * requestPickCode 1 when onActivityResult tells the two results apart.
     */
    private static int requestCameraCode;
    private Uri cameraUri;
    /**
     * Static and public; scanNewPhoto registers this file with the media scanner and MediaStore.
     */
    public static File lastPhotoFile = null;
    /**
     * Opaque black. It seeds the color picker and colors every new text sticker, and it keeps the
     * last color confirmed even when no sticker was selected.
     */
    int textColor = Color.parseColor("#000000");
    /**
     * Replaced by the EditText contents on each Add, and read by AddTextTask when it builds the
     * sticker.
     */
    private String text="hello";
    LinearLayout adContainer;
    com.google.android.gms.ads.AdView bannerAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    private com.facebook.ads.InterstitialAd facebookInterstitialAd;


    /**
     * Static, so it outlives this activity; saveImage stores the trimmed capture here before
     * writing it out.
     */
    public static Bitmap resultBitmap;



    /**
     * Finds the tightest box holding every pixel whose ARGB value is not 0 and returns that region
     * as a new bitmap. Only fully transparent black counts as empty, so opaque black (0xFF000000)
     * is kept. Each of the four scans walks inward from one edge and stops at the first column or
     * row with content, so the cost grows with the width of the empty margin.
     */
    public static Bitmap trimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();

        //TRIM WIDTH - LEFT
        int startWidth = -1;
        for(int x = 0; x < imgWidth; x++) {
            if (startWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != 0) {
                        startWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM WIDTH - RIGHT
        int endWidth = -1;
        // Scans from the right edge. For a bitmap with any content, endWidth is at least
        // startWidth, so the width passed to createBitmap is at least 1.
        for(int x = imgWidth - 1; x >= 0; x--) {
            if (endWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != 0) {
                        endWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - TOP
        int startHeight = -1;
        // Runs the same scan over rows from the top. For a bitmap whose only content is one pixel
        // at (3,7), all four marks settle on it and the result is 1x1.
        for(int y = 0; y < imgHeight; y++) {
            if (startHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != 0) {
                        startHeight = y;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = -1;
        for(int y = imgHeight - 1; y >= 0; y--) {
            if (endHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != 0) {
                        endHeight = y;
                        break;
                    }
                }
            } else break;
        }

        // Example: a 100x50 bitmap with content in columns 10..89 and rows 5..44 gives startWidth
        // 10, endWidth 89, startHeight 5 and endHeight 44, so an 80x40 region starting at (10,5).
        // An all-transparent bitmap leaves every mark at -1, which createBitmap rejects with an
        // IllegalArgumentException; saveImage catches it and returns false.
        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth + 1,
                endHeight - startHeight + 1
        );
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match the FileProvider declared under this package name with the
        // ".provider" suffix. cameraUri is kept in a field, and in the saved state for a recreation
        // while the camera is open, because the camera writes to EXTRA_OUTPUT, and
        // onActivityResult reads the photo from there rather than from the returned Intent.
        cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", createImageFile(1));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Grants the receiving camera app read access to the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The result arrives in onActivityResult under requestCameraCode, with the photo stored at
        // cameraUri.
        startActivityForResult(intent, requestCameraCode);
    }
    /**
     * Opens a picker over external images; the chosen URI comes back in data.getData() under
     * requestPickCode.
     */
    private void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a Photo"), requestPickCode);
    }
    /**
     * Makes lastPhotoFile visible to gallery apps in two ways. It sends scan and mount broadcasts
     * for the file URI, then inserts a MediaStore row holding the absolute path and a JPEG MIME
     * type. It runs only from startImageSource(true).
     */
    private void scanNewPhoto() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri photoUri = Uri.fromFile(lastPhotoFile);
        scanIntent.setData(photoUri);
        sendBroadcast(scanIntent);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, photoUri));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, lastPhotoFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Builds a timestamped PNG path under Pictures/MyApplication and creates the folder when it is
     * missing. Only type 1 yields a file; any other type, or a folder that cannot be made, returns
     * null. The file itself is not created here, because the camera writes it through the provider
     * URI.
     */
    private File createImageFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApplication");
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        // The pattern gives eight date digits, an underscore and six time digits, so the name
        // becomes IMG_<stamp>.png with one-second resolution.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1) {
            return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        }
        return null;
    }
    /**
     * Builds a fresh smart banner inside adContainer, starts loading the Google and Facebook
     * interstitials, and initializes ironSource for its banner and interstitial units. onResume
     * calls it each time after clearing the old banner, so showInterstitial sees whatever ads have
     * finished loading since the last resume.
     */
    private void loadAds(){

        bannerAd= new com.google.android.gms.ads.AdView(this);
        bannerAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdConfig.admobBannerId);
        AdRequest request = new AdRequest.Builder().build();

        adContainer.addView(bannerAd);
        bannerAd.loadAd(request);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.admobIntId);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialAdRequest);
        }
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.appId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();


        // Destroys any earlier Facebook interstitial before making a new one, so only one instance
        // holds this activity as its listener.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbIntId);
        // Registers this activity as the listener, so onInterstitialDismissed can release the ad
        // once it closes.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
        // END of Facebook ads

    }
    /**
     * Asks the media scanner, through the legacy broadcast, to index one file so it shows in
     * gallery apps; saveImage calls it alongside MediaScannerConnection.
     */
    private void scanFile(File file) {
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri u = Uri.fromFile(file);
        i.setData(u);
        this.sendBroadcast(i);
    }

    /**
     * Captures the editor, trims its transparent border and writes it as a JPEG at quality 100,
     * making the FancyVelleRen folder when it is missing.
     * Any exception in capture, trim or write is printed and the method returns false. imagePath
     * and imageFile are assigned before the try, so callers see the new path either way.
     */
    private boolean saveImage() {
        imagePath = createOutputPath();
        imageFile = new File(imagePath);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            // onClick locks the stickers before this call, so the capture shows them in their
            // final positions.
            resultBitmap = captureEditor();



            // Creates the FancyVelleRen folder under external storage when it is missing; the
            // false result when the folder already exists is ignored.
            imageFile.getParentFile().mkdirs();
            FileOutputStream fOut = new FileOutputStream(imageFile);

            // After this line, resultBitmap holds the trimmed image, the same pixels that are
            // written to disk.
            resultBitmap = trimBitmap(resultBitmap);

            // JPEG keeps no alpha channel, so any transparent pixels left inside the trimmed box
            // are stored without their transparency.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Indexes the new file so gallery apps list it; the scanFile broadcast on the next
            // line asks for the same.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/jpg"}, null);
            scanFile(imageFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    private void showInterstitial() { // Rotates the preferred interstitial network on every call

        // AdConfig.networkCount picks which network is tried first. At 0 the order is Google, then
        // Facebook, then ironSource when it has an interstitial ready. At 1 Facebook is tried first.
        // At 2 ironSource is tried first and the counter wraps back to 0. StartApp is the last
        // fallback in every branch. A counter outside 0..2 shows nothing and is never reset.
        if (AdConfig.networkCount == 0) {
            Log.e("networkCount", "" + AdConfig.networkCount);
            AdConfig.networkCount++;
            // Google is tried first here. The counter has already moved to 1, so the next call
            // prefers Facebook even when no ad was shown this time.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();

            } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {

                facebookInterstitialAd.show();

            } else if(IronSource.isInterstitialReady()){

                IronSource.showInterstitial();

            } else{

                // The StartApp fallback runs when none of the other three networks has an ad
                // ready.
                StartAppAd.showAd(this);
            }

        }else if(AdConfig.networkCount == 1){

            Log.e("networkCount", "" + AdConfig.networkCount);
            AdConfig.networkCount++;
            if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {

                facebookInterstitialAd.show();
            }
            else if (interstitialAd !=null && interstitialAd.isLoaded()){
                interstitialAd.show();

            } else if(IronSource.isInterstitialReady()) {

                IronSource.showInterstitial();
            }else {

                StartAppAd.showAd(this);
            }

        }else if(AdConfig.networkCount == 2){
            Log.e("networkCount", "" + AdConfig.networkCount);
            // The counter resets to 0 before an ad is shown. Because networkCount is static, the
            // 0, 1, 2, 0 rotation carries over between instances of this activity.
            AdConfig.networkCount = 0;
            if(IronSource.isInterstitialReady()){

                IronSource.showInterstitial();
            }
            else if (interstitialAd !=null && interstitialAd.isLoaded()){
                interstitialAd.show();
            } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();}
                else {

                StartAppAd.showAd(this);
            }
        }
    }


    /**
     * Opens a color dialog seeded with textColor. On OK the color is stored for future text and
     * applied to the selected text sticker, and stickerView.replace swaps the sticker in place so
     * the view redraws with the new color. Cancel leaves everything unchanged.
     */
    protected void showColorPicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            public void onOk(AmbilWarnaDialog dialog, int color) {
                textColor = color;


                // The selection is checked again here because it can be cleared between opening
                // and confirming the dialog, for example when the sticker is deleted.
                if(AppStartup.selectedSticker!= null){

                    AppStartup.selectedSticker.setTextColor(color);
                    stickerView.replace(AppStartup.selectedSticker);

                }

            }



        public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        dialog.show();
    }
    public Bitmap captureEditor() {
        // postInvalidate only queues a redraw. The capture comes from buildDrawingCache, which
        // draws the current view tree right away.
        editorLayout.postInvalidate();
        editorLayout.setDrawingCacheEnabled(true); // For capturing all views from the layout
        editorLayout.buildDrawingCache(); // For building the drawing cache
        Bitmap captureBitmap = Bitmap.createBitmap(editorLayout.getDrawingCache()); // This creates a bitmap
        editorLayout.destroyDrawingCache(); // Releases the drawing cache once the bitmap is copied
        return captureBitmap;
    }


    /**
     * Passing true registers lastPhotoFile with the media store. Passing false starts a picker
     * chosen by imageSource: 0 opens the gallery and any other value opens the camera.
     */
    public void startImageSource(boolean isPipImage) {
        if (isPipImage) {
            scanNewPhoto();
        } else {
            if (imageSource == 0) {
                launchGallery();
            } else {
                launchCamera();
            }
        }
    }
    /**
     * The millisecond timestamp keeps names distinct across saves, giving Fancy_<millis>.jpg under
     * FancyVelleRen in external storage.
     */
    public String createOutputPath() {
        String root = Environment.getExternalStorageDirectory().toString();
        return root + "/FancyVelleRen/" + "Fancy_" +
                System.currentTimeMillis() + ".jpg";
    }
    /**
     * Sets the crop options shared by both picker results: PNG output at quality 90, a 1:1 aspect
     * ratio, and colors taken from the app resources.
     */
    public UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.b(getResources().getColor(R.color.colorPrimaryDark));
        options.h(getResources().getColor(R.color.colorPrimary));
        options.g(getResources().getColor(R.color.colorPrimaryDark));
        options.e(getResources().getColor(R.color.colorAccent));
        options.f(true);
        options.withAspectRatio(1.0f, 1.0f);
        return options;
    }


    /**
     * Keeps cameraUri across recreation while the camera is open; onCreate reads the same key
     * back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    /**
     * Runs a two-step flow. A gallery or camera result starts a square crop into croppedImage.png
     * in the cache dir, and the crop result loads that file into bgImage. Any result other than
     * RESULT_OK, such as a cancel, is ignored. Both sources write the same cache file, so each
     * crop replaces the previous one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestPickCode) {
                // data.getData() carries the URI of the picked image.
                UCrop uCrop = UCrop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "croppedImage.png")));
                uCrop = uCrop.withOptions(buildCropOptions());
                uCrop.start(this);
            } else if (requestCode == requestCameraCode) {
                // The camera returns no URI of its own here; the photo sits at cameraUri, which
                // was restored from the saved state if the activity was recreated.
                Uri sourceUri = cameraUri;
                Log.e("ImgUri","=="+sourceUri);
                UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), "croppedImage.png")));
                uCrop = uCrop.withOptions(buildCropOptions());
                uCrop.start(this);
            }else if (requestCode == UCrop.REQUEST_CROP) {

                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    String scheme = resultUri.getScheme();
                    // Only file: results are loaded; any other scheme leaves the background
                    // unchanged.
                    if (scheme.equals("file")) {
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);

                            bgImage.setVisibility(View.VISIBLE);
                            // Hides bgImage1 so only the cropped photo shows behind the stickers.
                            bgImage1.setVisibility(View.GONE);

                            bgImage.setImageBitmap(bitmap);

                            // Marks in the shared AppStartup state that a photo background was
                            // set.
                            AppStartup.imageChanged = true;


                        } catch (Exception e) {
                            // On a decode failure the URI is logged and the background stays as it
                            // was.
                            Log.e("ERROS - uCrop", resultUri.toString(), e);
                        }
                    }
                }

            }
        }
    }




    /**
     * Builds a centered TextSticker from the current text, typeface and textColor, makes it the
     * selected sticker, and adds it to stickerView once the task is done. onPreExecute shows the
     * progress dialog and onPostExecute dismisses it, so the dialog covers the whole build.
     */
    public class AddTextTask extends AsyncTask<String, Void, TextSticker> {

        @Override
        protected TextSticker doInBackground(String... params) {

            AppStartup.textReady = true;
            Log.e("dotext","yes");
            TextSticker sticker = new TextSticker(Act_FancyArt.this);
            sticker.setDrawable(getResources().getDrawable(R.drawable.bg_text));
            Log.e("Texttttt",""+text);
            sticker.setText(text);
            sticker.setTypeface(typeface);
            sticker.setTextColor(textColor);
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            // Sets the upper size limit used by resizeText, which is called on the next line.
            sticker.setMaxTextSize(20);
            sticker.resizeText();
            // Selects the new sticker at once, so the font and color pickers act on it without a
            // tap.
            AppStartup.selectedSticker = sticker;
            Log.e("textHHH",""+sticker.getHeight());
            Log.e("textWWW",""+sticker.getWidth());

            return sticker;
        }

        @Override
        protected void onPostExecute(TextSticker sticker) {
            super.onPostExecute(sticker);
            Log.e("posttext","yes");
            Log.e("THHH",""+sticker.getHeight());
            Log.e("TWWW",""+sticker.getWidth());
            stickerView.addSticker(sticker);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            Log.e("pretext","yes");
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }
    }
    /**
     * Returns to Act_Home rather than to the previous screen. CLEAR_TOP drops any activities above
     * an existing Act_Home, and finish closes this editor. The Back button in the bar routes here
     * too.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, Act_Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:

                onBackPressed();
                break;

            case R.id.done:
                // Stickers are locked before the capture. Act_Share opens on imageFile only when
                // saveImage wrote it. The interstitial is shown after Act_Share starts, and this
                // activity then finishes.
                stickerView.setLocked(true);

                if (!saveImage()) {
                    // On failure the stickers are unlocked again, so editing can continue.
                    stickerView.setLocked(false);
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent i = new Intent(getApplicationContext(), Act_Share.class);
                i.putExtra("ImagePath",imageFile.getAbsolutePath());
                i.putExtra("isfrommain","0");
                startActivity(i);
                showInterstitial();
                finish();
                break;
            case R.id.add_text_onView:

                // Empty input only shows a hint; text made only of whitespace passes this check.
                if (nameEditText.getText().toString().equals(""))
                {
                    Toast.makeText(this, "Add Text", Toast.LENGTH_SHORT).show();
                }else {
                    text = nameEditText.getText().toString();
                    // The EditText's current typeface becomes the font of the new sticker.
                    typeface = nameEditText.getTypeface();

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard so the new sticker is not covered.
                    imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

                    new AddTextTask().execute("ABC");
                }

                break;

            // The font tab shows the font list together with the text entry row, and keeps the
            // sticker view visible and on top.
            case R.id.font:
                stickerView.bringToFront();
                stickerView.setVisibility(View.VISIBLE);
                fontLayout.setVisibility(View.VISIBLE);
                bgButton.setBackgroundResource(R.drawable.bg_unpress);
                fontButton.setBackgroundResource(R.drawable.font_press);
                stickerButton.setBackgroundResource(R.drawable.sticker_unpress);

                fontRecycler.setVisibility(View.VISIBLE);
                bgRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                addTextLayout.setVisibility(View.VISIBLE);
                break;

            // The background tab shows only the background list and hides the font and text rows.
            // Unlike the other tabs, it does not set stickerView visible.
            case R.id.bg:

                stickerView.bringToFront();
                bgButton.setBackgroundResource(R.drawable.bg_press);
                fontButton.setBackgroundResource(R.drawable.font_unpress);
                stickerButton.setBackgroundResource(R.drawable.sticker_unpress);

                fontRecycler.setVisibility(View.GONE);
                bgRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                fontLayout.setVisibility(View.GONE);
                addTextLayout.setVisibility(View.GONE);
                break;


            // The sticker tab shows only the sticker list and hides the font and text rows.
            case R.id.sticker:
                stickerView.bringToFront();
                stickerView.setVisibility(View.VISIBLE);
                fontLayout.setVisibility(View.GONE);
                bgButton.setBackgroundResource(R.drawable.bg_unpress);
                fontButton.setBackgroundResource(R.drawable.font_unpress);
                stickerButton.setBackgroundResource(R.drawable.sticker_press);

                fontRecycler.setVisibility(View.GONE);
                bgRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                addTextLayout.setVisibility(View.GONE);
                break;

            case R.id.img_color:
                // The color applies only to a selected text sticker, because image stickers never
                // become selectedSticker.
                if(AppStartup.selectedSticker!= null){

                    showColorPicker();

                }
                else{

                    Toast.makeText(getApplication(),"Please select text first",Toast.LENGTH_SHORT).show();

                }
                break;

        }

    }
    /**
     * Inflates the layout, restores cameraUri, binds the views, and sets up the three horizontal
     * pickers with their click handlers. It then attaches the sticker listener that keeps
     * AppStartup.selectedSticker in step with the sticker last touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancyart);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        // Sets the shared folder path built from the app name, in the form /<app_name>/.
        AppStartup.folderPath = "/" + getString(R.string.app_name) + "/";
        progressDialog = new ProgressDialog(this);

        adContainer= findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);


        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.back);
        fontButton = findViewById(R.id.font);
        bgButton = findViewById(R.id.bg);
        stickerButton = findViewById(R.id.sticker);
        editorLayout = findViewById(R.id.flEditor);
        fontLayout = findViewById(R.id.ll_font);
        stickerRecycler = findViewById(R.id.lay_sticker_bar);
        bgRecycler = findViewById(R.id.lay_bg_bar);
        fontRecycler = findViewById(R.id.hsv_font_bar);


        LinearLayoutManager sticker = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager bg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager Font = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        stickerRecycler.setLayoutManager(sticker);
        bgRecycler.setLayoutManager(bg);
        fontRecycler.setLayoutManager(Font);


        colorButton = findViewById(R.id.img_color);
        addTextLayout = findViewById(R.id.ll_add_text);
        addTextView = findViewById(R.id.add_text_onView);
        nameEditText = findViewById(R.id.add_name);
        stickerView = findViewById(R.id.sticker_view);
        // Stickers start unlocked for editing, and bringToFront keeps the sticker layer above the
        // background images inside the FrameLayout.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.bringToFront();

        fontButton.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);



        bgImage = findViewById(R.id.img_bg);
        bgImage1 = findViewById(R.id.img_bg1);
        bgButton.setBackgroundResource(R.drawable.bg_press);
        stickerView.bringToFront();

        StickerAdapter stickerAdapter = new StickerAdapter(this, AppStartup.getStickers());

        stickerRecycler.setAdapter(stickerAdapter);


        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, AppStartup.getBackgrounds());

        bgRecycler.setAdapter(backgroundAdapter);

        FontAdapter fontAdapter = new FontAdapter(this, AppStartup.getFonts());

        fontRecycler.setAdapter(fontAdapter);
        fontAdapter.setOnFontClickListener(new FontClickListener() {
            @Override
            public void onFontClick(View view, String data, int position) {
                int modulo = position % 4;
                Log.e("-------------------", "modulo:----" + modulo);

                if (AppStartup.selectedSticker == null) {
                    Toast.makeText(getApplication(), "Please select text first", Toast.LENGTH_LONG).show();
                } else {

                    // data is an asset path. The typeface is loaded from assets on every tap and
                    // applied to the selected text sticker, then replace redraws it.
                    AppStartup.selectedSticker.setTypeface(Typeface.createFromAsset(getAssets(), data));
                    stickerView.replace(AppStartup.selectedSticker);

                }
            }
        });


        backgroundAdapter.setOnItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, ImageItem itemImage, int position) {
                // Two entries in the background list are actions rather than images: the camera
                // and gallery icons, matched by their drawable id.
                if (R.drawable.camera == itemImage.getResId()) {

                    imageSource = 1;
                    startImageSource(false);


                } else if (R.drawable.gallery == itemImage.getResId()) {

                    imageSource = 0;

                    startImageSource(false);

                } else {
                    // disallowHardwareConfig keeps the bitmap in software memory, so it can be
                    // drawn into the software drawing cache that captureEditor reads; hardware
                    // bitmaps cannot be drawn on a software canvas.
                    Glide.with(Act_FancyArt.this).load(itemImage.getResId()).apply(new RequestOptions().centerCrop().dontAnimate().disallowHardwareConfig()).into(bgImage);
                    bgImage.setVisibility(View.VISIBLE);
                    bgImage1.setVisibility(View.GONE);
                }


            }
        });



        stickerAdapter.setOnItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, ImageItem itemImage, int position) {
                // Each tap adds a new image sticker, which never becomes selectedSticker because
                // it is not a TextSticker.
                stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(Act_FancyArt.this, itemImage.getResId())));

            }
        });

        // Any sticker interaction selects it for editing when it is a text sticker
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
                // The selection is reset first, so touching an image sticker clears any earlier
                // text selection.
                AppStartup.selectedSticker = null;
                if (sticker instanceof TextSticker) {
                    AppStartup.selectedSticker = (TextSticker) sticker;
                }

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                AppStartup.selectedSticker = null;
                if (sticker instanceof TextSticker) {
                    AppStartup.selectedSticker = (TextSticker) sticker;
                }
                Log.d(TAG, "onStickerClicked");

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
                // Deleting an image sticker leaves the current selection in place. Deleting a text
                // sticker clears it, even when a different text sticker was the one selected.
                if (sticker instanceof TextSticker) {
                    AppStartup.selectedSticker = null;
                }

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
                AppStartup.selectedSticker = null;
                if (sticker instanceof TextSticker) {
                    AppStartup.selectedSticker = (TextSticker) sticker;
                }

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
                AppStartup.selectedSticker = null;
                if (sticker instanceof TextSticker) {
                    AppStartup.selectedSticker = (TextSticker) sticker;
                }

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                AppStartup.selectedSticker = null;
                if (sticker instanceof TextSticker) {
                    AppStartup.selectedSticker = (TextSticker) sticker;
                }
            }


        });



    }
    /**
     * Releases the banner's ad resources when the activity ends.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

    }
    /**
     * Releases the Facebook ad after it closes, so showInterstitial skips Facebook until the next
     * onResume builds a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        facebookInterstitialAd.destroy();
        facebookInterstitialAd = null;
    }

    /**
     * Every resume clears and destroys the old banner, then loadAds builds a new banner and new
     * interstitials. Coming back from the picker or crop screens therefore reloads the ads too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adContainer.removeAllViews();
        if (bannerAd != null) {

            bannerAd.destroy();
            bannerAd = null;

        }
        loadAds();

    }
    /**
     * The remaining Facebook callbacks take no action. A failed load leaves isAdLoaded false, so
     * showInterstitial falls through to another network.
     */
    @Override
    public void onError(Ad ad, AdError adError) {}
    @Override
    public void onAdLoaded(Ad ad) {}
    @Override
    public void onAdClicked(Ad ad) {}
    @Override
    public void onLoggingImpression(Ad ad) {}
    @Override
    public void onInterstitialDisplayed(Ad ad) {}
}
