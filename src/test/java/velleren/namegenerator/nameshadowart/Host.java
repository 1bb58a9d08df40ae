package velleren.namegenerator.nameshadowart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The host's part, which a phone does for the app: the backend stand-in, the manifest's content
 * providers, the main looper's clock, and opening the activity an intent names.
 */
public final class Host {
    public static final int PORT = 8765;
    private static Process backend;

    /** Starts stubs/backend on PORT with its own data, or with dataFile when one is given. */
    public static void startBackend(String... dataFile) throws Exception {
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        ProcessBuilder builder = new ProcessBuilder(java, "stubs/backend/BackendServer.java", String.valueOf(PORT));
        for (String file : dataFile) {
            builder.command().add(file);
        }
        backend = builder.redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("localhost", PORT)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("backend did not start");
    }

    public static void stopBackend() throws Exception {
        if (backend != null) {
            backend.destroy();
            backend.waitFor();
            backend = null;
        }
    }

    /** Android creates the manifest's providers before the app runs; Robolectric leaves it to us. */
    public static void providers() {
        // FileProvider caches its roots for good, but each test has its own storage: keep none.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>() {
            @Override
            public Object put(String authority, Object roots) {
                return null;
            }
        });
        // On a phone the public folders (Pictures) lie in external storage, which FileProvider's external-path names.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Each run on a phone is a new process with a new Picasso; an old one can hold a load whose
        // reply went with the previous test's looper.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Robolectric.setupContentProvider(PicassoProvider.class, packageName + ".com.squareup.picasso");
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider(packageName + ".provider", PackageManager.GET_META_DATA));
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets real threads (network, AsyncTask) and the main looper run until done holds, 10 s at most. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        return done.getAsBoolean();
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Frames run only as the clock moves, so the launcher's endless pulse can't spin setup().
        ShadowChoreographer.setPaused(true);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /** The activity the app last started, opened. */
    public static <T extends Activity> T openNext() throws ClassNotFoundException {
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the app as the launcher does, through the manifest's MAIN/LAUNCHER intent. */
    public static <T extends Activity> T launch() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }
}
