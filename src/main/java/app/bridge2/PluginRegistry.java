/*
 * Keeps one registry of plugins keyed by name and passes messages and activity lifecycle callbacks
 * to each of them. The static initializer fills a synchronized LinkedHashMap, so the insertion
 * order there is the order in which each dispatch visits plugins. dispatchEvent and the lifecycle
 * methods hold the map's lock while iterating, so a change made from another thread cannot
 * interleave with a pass. Loading the class requires an Activity to be stored in
 * Capability.activityRef already.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Intent;

import advertiser.AdvertiserPlugin;
import analytics.AnalyticsPlugin;
import app.info.InfoService;
import diagnostic.DiagnosticPlugin;
import app.files.FilePlugin;
import filetransfer.FileTransferPlugin;
import app.browser.input.InAppBrowserCapability;
import keyboard.KeyboardPlugin;
import app.bridge.LocalNotificationCapability;
import app.media.capture.CameraPlugin;
import network.NetworkInformationPlugin;
import app.prompt.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.purchase.PurchaseCapability;
import app.push.PushNotificationPlugin;
import app.scanner.ScanPlugin;
import sharing.SocialSharingPlugin;
import splashscreen.SplashScreenPlugin;
import app.statusbar.StatusBarCapability;
import webserver.WebServerPlugin;
import app.archive.ZipPlugin;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginRegistry {
    public static final PluginRegistry INSTANCE;
    /**
     * Values are Capability instances; the field is public and not final, and any code that
     * iterates the map must hold its lock as these methods do.
     */
    public Map plugins;

    static {
        PluginRegistry registry = new PluginRegistry();
        // synchronizedMap guards single calls, and LinkedHashMap keeps the put order below as the
        // dispatch order, so FileTransfer is visited first.
        Map pluginMap = Collections.synchronizedMap(new LinkedHashMap());
        pluginMap.put("FileTransfer", new FileTransferPlugin());
        pluginMap.put("File", new FilePlugin());
        pluginMap.put("NetworkInformation", new NetworkInformationPlugin());
        pluginMap.put("Zip", new ZipPlugin());
        pluginMap.put("WebServer", new WebServerPlugin());
        pluginMap.put("MediaCapture", new CameraPlugin());
        pluginMap.put("InAppBrowser", new InAppBrowserCapability());
        pluginMap.put("Device", new InfoService());
        KeyboardPlugin keyboardPlugin = new KeyboardPlugin();
        // Class initialization reads the activity here; if none is stored yet, checkNotNull throws
        // and initialization fails with ExceptionInInitializerError, leaving INSTANCE unusable.
        Activity activity = Capability.activityRef.get();
        Intrinsics.checkNotNull(activity);
        keyboardPlugin.activity = activity;
        pluginMap.put("Keyboard", keyboardPlugin);
        pluginMap.put("SplashScreen", new SplashScreenPlugin());
        pluginMap.put("PushNotifications", new PushNotificationPlugin());
        pluginMap.put("FirebaseAnalytics", new AnalyticsPlugin());
        pluginMap.put("Notifications", new DialogHelper());
        pluginMap.put("SocialSharing", new SocialSharingPlugin());
        pluginMap.put("StatusBar", new StatusBarCapability());
        pluginMap.put("Diagnostic", new DiagnosticPlugin());
        pluginMap.put("CodeScanner", new ScanPlugin());
        pluginMap.put("LocalNotification", new LocalNotificationCapability());
        pluginMap.put("Advertiser", new AdvertiserPlugin());
        pluginMap.put("Purchase", new PurchaseCapability());
        registry.plugins = pluginMap;
        INSTANCE = registry;
    }

    public final void dispatchEvent(Object data, String eventName) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Iterating a synchronizedMap view is not atomic, so the whole loop runs under the map's
        // lock; a plugin that throws stops delivery to every plugin after it.
        synchronized (plugins) {
            Iterator<Map.Entry<String, Capability>> it = plugins.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().onMessage(data, eventName);
            }
        }
    }

    /**
     * Lifecycle events reach every plugin in registration order, like dispatchEvent.
     */
    private void forEachPlugin(String event, Intent intent) {
        synchronized (plugins) {
            Iterator<Map.Entry<String, Capability>> it = plugins.entrySet().iterator();
            while (it.hasNext()) {
                Capability plugin = it.next().getValue();
                // Strings select the callback; any name not listed, including onNewIntent, falls
                // to the default branch, so a misspelled event would deliver onNewIntent with the
                // given intent.
                switch (event) {
                    case "onStart":
                        plugin.onStart();
                        break;
                    case "onStop":
                        plugin.onStop();
                        break;
                    case "onPause":
                        plugin.onPause();
                        break;
                    case "onResume":
                        plugin.onResume();
                        break;
                    case "onDestroy":
                        plugin.onDestroy();
                        break;
                    default:
                        plugin.onNewIntent(intent);
                        break;
                }
            }
        }
    }

    public final void onStart() {
        forEachPlugin("onStart", null);
    }

    public final void onStop() {
        forEachPlugin("onStop", null);
    }

    public final void onPause() {
        forEachPlugin("onPause", null);
    }

    public final void onResume() {
        forEachPlugin("onResume", null);
    }

    public final void onDestroy() {
        forEachPlugin("onDestroy", null);
    }

    public final void onNewIntent(Intent intent) {
        // Only onNewIntent carries an intent; the other lifecycle methods pass null, which the
        // switch never forwards.
        Intrinsics.checkNotNullParameter(intent, "intent");
        forEachPlugin("onNewIntent", intent);
    }
}
