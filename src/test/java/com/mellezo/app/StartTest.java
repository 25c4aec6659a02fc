/*
 * Starts the app through Host with no echo and checks what launch leaves behind: a splash screen,
 * the WebView's settings, its "native" bridge, the loader URL the host recorded and the order of
 * the registered plugins.
 */
package com.mellezo.app;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.bridge2.PluginRegistry;

import host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithSplashWebViewLoaderUrlAndEveryPlugin() {
        // The host builds MainActivity from a plain ACTION_MAIN intent, runs it to resumed and
        // idles the main looper, so every check below sees the state after the first settle.
        Host host = Host.start(null);
        MainActivity activity = host.activity;
        assertNotNull(activity.splashScreen);
        assertTrue(activity.appView.getSettings().getJavaScriptEnabled());
        // The page's scripts may not read other files or origins through its file URL.
        assertFalse(activity.appView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertFalse(activity.appView.getSettings().getAllowFileAccessFromFileURLs());
        // Host delivers each {json} line through this interface, so every bridge test depends on
        // it.
        assertNotNull(shadowOf(activity.appView).getJavascriptInterface("native"));
        // hasItem rather than a position, since other lines may be shown around it; the query
        // carries app_id, mode and env in that order, unencoded by the test.
        assertThat(host.shown, hasItem("url: file:///android_asset/www/loader.html?appId="
                + activity.getString(R.string.app_id) + "&mode=" + activity.getString(R.string.mode)
                + "&env=" + activity.getString(R.string.env)));
        // A list comparison, so the registry must yield all 20 names in exactly this order, not
        // merely contain them.
        assertEquals(Arrays.asList("FileTransfer", "File", "NetworkInformation", "Zip", "WebServer", "MediaCapture",
                "InAppBrowser", "Device", "Keyboard", "SplashScreen", "PushNotifications", "FirebaseAnalytics",
                "Notifications", "SocialSharing", "StatusBar", "Diagnostic", "CodeScanner", "LocalNotification",
                "Advertiser", "Purchase"), Arrays.asList(PluginRegistry.INSTANCE.plugins.keySet().toArray()));
    }
}
