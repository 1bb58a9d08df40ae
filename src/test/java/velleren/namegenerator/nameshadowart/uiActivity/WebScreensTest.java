package velleren.namegenerator.nameshadowart.uiActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import velleren.namegenerator.nameshadowart.ApplicationClass;
import velleren.namegenerator.nameshadowart.Host;
import velleren.namegenerator.nameshadowart.R;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    static Activity open(Class<?> screen) throws Exception {
        Activity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.last)).getChildCount());
        return activity;
    }

    @Test
    public void privacyShowsPolicyAndBackIconGoesHome() throws Exception {
        Activity privacy = open(Act_Privacy.class);
        WebView web = privacy.findViewById(R.id.webV);
        assertEquals("https://policy-host.example/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        privacy.findViewById(R.id.backbtn).performClick();
        assertTrue(privacy.isFinishing());
        assertTrue(Host.openNext() instanceof Act_Home);
    }

    @Test
    public void gamezopKeepsLinksInsideAndBackCloses() throws Exception {
        Activity games = open(Act_Gamezop.class);
        ShadowWebView web = shadowOf((WebView) games.findViewById(R.id.webV));
        assertEquals(ApplicationClass.gamezopUrl, web.getLastLoadedUrl());
        String link = ApplicationClass.gamezopUrl + "play";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(games.findViewById(R.id.webV), link));
        assertEquals(link, web.getLastLoadedUrl());
        games.onBackPressed();
        assertTrue(games.isFinishing());
    }
}
