/*
 * Application subclass with two static helpers that any Context can call: a connectivity check and
 * a launcher for a quiz web page in the browser.
 */
package velleren.namegenerator.nameshadowart;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class ApplicationClass extends Application {
    public static String gamezopUrl = "https://games-host.example/";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void openQureka(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz-host.example/"));
        // NEW_TASK lets a non-Activity context, such as the application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
