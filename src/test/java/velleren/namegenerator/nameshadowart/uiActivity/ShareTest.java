/*
 * Checks the saved-creations grid and the share screen that shows one saved image. saveImage
 * writes a small JPEG into FancyVelleRen on external storage with a chosen modification time, and
 * openShare starts Act_Share on it with the ImagePath and isfrommain extras. The tests cover grid
 * order and thumbnails, share intents sent through the file provider, the delete confirmation, and
 * where back leads for each isfrommain value.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void setUp() {
        Host.providers();
    }

    private static File saveImage(String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "FancyVelleRen/" + name);
        // mkdirs lets a save work before any screen has created the folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap compressed as a JPEG at quality 90 is enough for a thumbnail
            // to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The chosen times fix the order: a larger value is newer.
        file.setLastModified(modified);
        return file;
    }

    private static Act_Share openShare(File image, String fromMain) throws Exception {
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), Act_Share.class)
                .putExtra("ImagePath", image.getAbsolutePath()).putExtra("isfrommain", fromMain));
    }

    @Test
    public void creationListsSavedImagesAndATapOpensShareOnIt() throws Exception {
        saveImage("Fancy_1.jpg", 1000000);
        File newest = saveImage("Fancy_2.jpg", 2000000);
        Act_Home home = Host.open(new Intent(RuntimeEnvironment.getApplication(), Act_Home.class));
        home.findViewById(R.id.tv_creation).performClick();
        Act_Creation creation = Host.openNext();
        GridView grid = creation.findViewById(R.id.grid);
        // Both saved files are listed.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue("every cell shows its thumbnail", Host.waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1)).getDrawable() != null));

        // Position 0 is Fancy_2, the 2000000 file, so the grid lists the newest first.
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(creation).getNextStartedActivity();
        assertEquals(newest.getAbsolutePath(), started.getStringExtra("ImagePath"));
        // From the grid, isfrommain is "1".
        assertEquals("1", started.getStringExtra("isfrommain"));
        Act_Share share = Host.open(started);
        assertTrue(((ImageView) share.findViewById(R.id.displayimage)).getDrawable() instanceof BitmapDrawable);

        creation.onBackPressed();
        assertEquals(Act_Home.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareButtonsSendTheImageThroughTheFileProvider() throws Exception {
        Act_Share share = openShare(saveImage("Fancy_3.jpg", 3000000), "0");
        int[] buttons = {R.id.facebook, R.id.whatsapp, R.id.instagram, R.id.more};
        // More has no package, so its send intent goes to a plain chooser.
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Every button shares the file as a content URI through the provider, under creations
            // plus the file name.
            assertEquals("content://velleren.namegenerator.nameshadowart.provider/creations/Fancy_3.jpg", uri.toString());
        }
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheImage() throws Exception {
        File image = saveImage("Fancy_4.jpg", 4000000);
        Act_Share share = openShare(image, "1");
        share.findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure to Delete ?", shadowOf(dialog).getMessage().toString());
        // After No and the pending tasks have run, the file is still there and nothing was
        // started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertTrue(image.exists());
        assertNull(shadowOf(share).getNextStartedActivity());

        share.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes deletes the file, opens the creations screen and finishes; the clock is moved 1 s
        // first.
        Host.idle(1000);
        assertFalse(image.exists());
        assertEquals(Act_Creation.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void backGoesHomeFromTheEditorAndToCreationsOtherwise() throws Exception {
        File image = saveImage("Fancy_5.jpg", 5000000);
        // "0" leads back to home, "1" to creations.
        String[] fromMain = {"0", "1"};
        Class<?>[] targets = {Act_Home.class, Act_Creation.class};
        for (int i = 0; i < 2; i++) {
            Act_Share share = openShare(image, fromMain[i]);
            share.findViewById(R.id.back).performClick();
            Intent back = shadowOf(share).getNextStartedActivity();
            assertNotNull(back);
            assertEquals(targets[i].getName(), back.getComponent().getClassName());
            assertTrue(share.isFinishing());
        }
    }
}
