/*
 * Robolectric tests of the art editor Act_FancyArt. Each test reaches the editor through
 * Act_Home's art button, so it opens from the intent that home sends. Helpers force a layout
 * before tapping bar tiles, send taps to the sticker view, add a named text and route picker
 * results through the crop step. The tests share AppStartup's static selection and image-changed
 * flag, which are reset before each one, and check results through pixels, toasts, started intents
 * and saved files.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;
import velleren.namegenerator.nameshadowart.adapter.AppStartup;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FancyArtTest {
    private Act_FancyArt art;
    private View stickers;

    @Before
    public void openArtFromHome() throws Exception {
        // Static fields can carry over between tests in one run, so they start cleared.
        AppStartup.selectedSticker = null;
        AppStartup.imageChanged = false;
        // Registered before any activity opens, so that the camera's FileProvider output uri
        // resolves.
        Host.providers();
        Activity home = Host.open(new Intent(RuntimeEnvironment.getApplication(), Act_Home.class));
        home.findViewById(R.id.tv_art).performClick();
        // Opens the intent that home's button started, as the system would.
        art = Host.openNext();
        stickers = art.findViewById(R.id.sticker_view);
        Host.idle(100);
    }

    private void tap(int bar, int position) {
        RecyclerView list = art.findViewById(bar);
        // A RecyclerView that has never been laid out has no holders; an exact 2000 by 300 layout
        // binds enough tiles for the positions used here (0 to 2).
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void touch(float x, float y) {
        // A quick tap: down at time 0 and up 10 ms later at the same point.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types the name and taps add; returns once the task's progress dialog is gone. */
    private TextSticker addText(String name) throws Exception {
        ((EditText) art.findViewById(R.id.add_name)).setText(name);
        art.findViewById(R.id.add_text_onView).performClick();
        // Assumes the latest dialog is the task's progress dialog.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return AppStartup.selectedSticker;
    }

    private static Bitmap draw(TextSticker text) {
        // The bitmap takes the sticker's own width and height, so only the sticker's pixels are
        // compared.
        Bitmap b = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(b));
        return b;
    }

    private static void png(OutputStream out) throws Exception {
        // A blank 60 by 30 PNG; since it is not square, the 30 by 30 crop result shows that the
        // crop cut it down to its shorter side.
        Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Follows the picker's result through the crop (request 69) into the background. */
    private void cropIntoBackground(IntentForResult picker, Intent data) throws Exception {
        // The camera passes null data because the photo is already written to its EXTRA_OUTPUT
        // uri.
        shadowOf(art).receiveResult(picker.intent, Activity.RESULT_OK, data);
        IntentForResult crop = shadowOf(art).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        Activity cropper = Host.open(crop.intent);
        // The cropper's own result code and intent are sent back, as the system would return them.
        shadowOf(art).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Robolectric's MediaStore getBitmap gives a blank 100x100 bitmap, so the crop is read from its file.
        Bitmap square = BitmapFactory.decodeStream(new FileInputStream(new File(art.getCacheDir(), "croppedImage.png")));
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
        assertTrue(AppStartup.imageChanged);
        assertEquals(View.GONE, art.findViewById(R.id.img_bg1).getVisibility());
    }

    @Test
    public void presetTileBecomesBackground() throws Exception {
        // Position 2 is the first preset, after the camera and gallery tiles.
        tap(R.id.lay_bg_bar, 2);
        // The background may load asynchronously, hence the wait.
        assertTrue(Host.waitFor(() -> ((ImageView) art.findViewById(R.id.img_bg)).getDrawable() != null));
        assertEquals(View.GONE, art.findViewById(R.id.img_bg1).getVisibility());
    }

    @Test
    public void cameraPhotoIsCroppedSquareIntoBackground() throws Exception {
        tap(R.id.lay_bg_bar, 0);
        IntentForResult camera = shadowOf(art).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes the photo where the camera would, at the uri the editor supplied.
        png(art.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        cropIntoBackground(camera, null);
    }

    @Test
    public void cameraPhotoSurvivesRecreationWhileCameraIsOpen() throws Exception {
        // Built directly so that this test holds the controller and can destroy the activity.
        ActivityController<Act_FancyArt> controller = Robolectric.buildActivity(Act_FancyArt.class).setup();
        art = controller.get();
        tap(R.id.lay_bg_bar, 0);
        IntentForResult camera = shadowOf(art).getNextStartedActivityForResult();
        png(art.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        Bundle state = new Bundle();
        // The activity is destroyed while the camera is open; the recreated editor has only the
        // saved bundle from which to find the photo when the result arrives with null data.
        controller.pause().stop().saveInstanceState(state).destroy();
        art = Robolectric.buildActivity(Act_FancyArt.class).setup(state).get();
        cropIntoBackground(camera, null);
    }

    @Test
    public void galleryPickIsCroppedSquareIntoBackground() throws Exception {
        tap(R.id.lay_bg_bar, 1);
        IntentForResult gallery = shadowOf(art).getNextStartedActivityForResult();
        File photo = new File(art.getCacheDir(), "picked.png");
        png(new FileOutputStream(photo));
        // A gallery result carries the picked file's uri as its data.
        cropIntoBackground(gallery, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void stickerTileAddsSticker() throws Exception {
        Bitmap before = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        // Copied before anything is drawn, so "after" starts blank at the same size as "before".
        Bitmap after = before.copy(Bitmap.Config.ARGB_8888, true);
        stickers.draw(new Canvas(before));
        // Opens the sticker bar, whose tile 0 is then tapped.
        art.findViewById(R.id.sticker).performClick();
        tap(R.id.lay_sticker_bar, 0);
        stickers.draw(new Canvas(after));
        // Any pixel difference shows that a sticker was drawn.
        assertFalse(before.sameAs(after));
    }

    @Test
    public void typedNameBecomesSelectedTextAndEmptyNameToasts() throws Exception {
        art.findViewById(R.id.font).performClick();
        // With no name typed, adding gives only a toast and selects nothing.
        art.findViewById(R.id.add_text_onView).performClick();
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertNull(AppStartup.selectedSticker);
        assertNotNull(addText("Velle"));
    }

    @Test
    public void touchSelectsTextStickersOnly() throws Exception {
        TextSticker text = addText("Velle");
        tap(R.id.lay_sticker_bar, 0);
        // Both lie in the middle, the image on top; the text box is wider.
        touch(stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        // The image sticker is on top at the centre, and touching it leaves nothing selected.
        assertNull(AppStartup.selectedSticker);
        RectF box = text.bounds();
        touch(box.left + 1, box.centerY());
        // The selection must be the same TextSticker instance that addText returned.
        assertSame(text, AppStartup.selectedSticker);
    }

    @Test
    public void fontTileChangesSelectedText() throws Exception {
        art.findViewById(R.id.font).performClick();
        // A font tap before any text exists only toasts.
        tap(R.id.hsv_font_bar, 1);
        assertEquals("Please select text first", ShadowToast.getTextOfLatestToast());
        TextSticker text = addText("Velle");
        Bitmap before = draw(text);
        // Font 1 is the second asset font; the text's pixels must differ from its first rendering.
        tap(R.id.hsv_font_bar, 1);
        assertFalse(before.sameAs(draw(text)));
    }

    @Test
    public void colourDialogRecoloursSelectedText() throws Exception {
        art.findViewById(R.id.img_color).performClick();
        assertEquals("Please select text first", ShadowToast.getTextOfLatestToast());
        TextSticker text = addText("Velle");
        Bitmap before = draw(text);
        art.findViewById(R.id.img_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Runs the dialog's pending main-looper work before its views are touched.
        Host.idle(100);
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A touch at x = width, y = 0 picks the top-right corner of the saturation and brightness
        // square.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's message waits behind the next frame's sync barrier.
        Host.idle(100);
        assertFalse(before.sameAs(draw(text)));
    }

    @Test
    public void doneSavesTrimmedArtAndOpensShare() throws Exception {
        // Without the preset background only the text sticker is opaque: the rest is border.
        art.findViewById(R.id.img_bg1).setVisibility(View.GONE);
        // The bounds are taken before saving, as the expected size of the trimmed image.
        RectF box = addText("Velle").bounds();
        // The home screen's folder can be missing (made before storage was granted): the save makes it.
        new File(Environment.getExternalStorageDirectory(), "FancyVelleRen").delete();
        art.findViewById(R.id.done).performClick();
        Intent share = shadowOf(art).getNextStartedActivity();
        assertEquals(Act_Share.class.getName(), share.getComponent().getClassName());
        // "0" marks a share opened from the editor, where Act_Creation sends "1".
        assertEquals("0", share.getStringExtra("isfrommain"));
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "FancyVelleRen"), saved.getParentFile());
        assertTrue(saved.getName().matches("Fancy_\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The saved image is trimmed to the text box, rounded: a box 211.6 wide gives 212 pixels.
        assertEquals(Math.round(box.width()), image.getWidth());
        assertEquals(Math.round(box.height()), image.getHeight());
        // After starting Act_Share, the editor finishes.
        assertTrue(art.isFinishing());
    }

    @Test
    public void doneThatCannotSaveStaysWithToast() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "FancyVelleRen");
        folder.delete();
        // A plain file in the folder's place means the folder cannot be created, so the save
        // fails.
        assertTrue(folder.createNewFile());
        art.findViewById(R.id.done).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // When the save fails, no screen is started and the editor stays open.
        assertNull(shadowOf(art).getNextStartedActivity());
        assertFalse(art.isFinishing());
    }

    @Test
    public void backOpensHome() throws Exception {
        art.findViewById(R.id.back).performClick();
        // Back starts Act_Home and finishes the editor.
        assertEquals(Act_Home.class.getName(), shadowOf(art).getNextStartedActivity().getComponent().getClassName());
        assertTrue(art.isFinishing());
    }
}
