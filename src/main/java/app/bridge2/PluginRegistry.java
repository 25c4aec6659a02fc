package app.bridge2;

import android.app.Activity;
import android.content.Intent;

import advertiser.AdvertiserPlugin;
import analytics.AnalyticsPlugin;
import app.info.InfoService;
import diagnostic.DiagnosticPlugin;
import app.files.FilePlugin;
import filetransfer.FileTransferPlugin;
import app.browser.input.BrowserFragment;
import keyboard.KeyboardPlugin;
import app.bridge.LocalNotificationCapability;
import app.media.capture.CameraPlugin;
import network.NetworkInformationPlugin;
import app.prompt.DialogHelper;
import runtime.NullChecks;
import app.purchase.PurchaseCapability;
import app.push.PushNotificationPlugin;
import app.scanner.ScanPlugin;
import sharing.SocialSharingPlugin;
import splashscreen.SplashScreenPlugin;
import app.statusbar.StatusBarCapability;
import webserver.WebServerPlugin;
import app.archive.ZipHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide table of named plugins that receive broadcast events.
 */
public final class PluginRegistry {
    public static final PluginRegistry INSTANCE;
    public Map plugins;

    static {
        PluginRegistry registry = new PluginRegistry();
        // A synchronized LinkedHashMap keeps registration order, so events reach plugins in the
        // order they are put here.
        Map mapSynchronizedMap = Collections.synchronizedMap(new LinkedHashMap());
        mapSynchronizedMap.put("FileTransfer", new FileTransferPlugin());
        mapSynchronizedMap.put("File", new FilePlugin());
        mapSynchronizedMap.put("NetworkInformation", new NetworkInformationPlugin());
        mapSynchronizedMap.put("Zip", new ZipHelper());
        mapSynchronizedMap.put("WebServer", new WebServerPlugin());
        mapSynchronizedMap.put("MediaCapture", new CameraPlugin());
        mapSynchronizedMap.put("InAppBrowser", new BrowserFragment());
        mapSynchronizedMap.put("Device", new InfoService());
        KeyboardPlugin keyboardPlugin = new KeyboardPlugin();
        // The keyboard plugin needs the current Activity at class load; if none is held, class
        // initialization fails and the registry is unusable.
        Activity activity = (Activity) Capability.activityRef.get();
        NullChecks.checkNotNull(activity);
        keyboardPlugin.activity = activity;
        mapSynchronizedMap.put("Keyboard", keyboardPlugin);
        mapSynchronizedMap.put("SplashScreen", new SplashScreenPlugin());
        mapSynchronizedMap.put("PushNotifications", new PushNotificationPlugin());
        mapSynchronizedMap.put("FirebaseAnalytics", new AnalyticsPlugin());
        mapSynchronizedMap.put("Notifications", new DialogHelper());
        mapSynchronizedMap.put("SocialSharing", new SocialSharingPlugin());
        mapSynchronizedMap.put("StatusBar", new StatusBarCapability());
        mapSynchronizedMap.put("Diagnostic", new DiagnosticPlugin());
        mapSynchronizedMap.put("CodeScanner", new ScanPlugin());
        mapSynchronizedMap.put("LocalNotification", new LocalNotificationCapability());
        mapSynchronizedMap.put("Advertiser", new AdvertiserPlugin());
        mapSynchronizedMap.put("Purchase", new PurchaseCapability());
        registry.plugins = mapSynchronizedMap;
        INSTANCE = registry;
    }

    /**
     * Delivers one event to every plugin in registration order; data must not be null.
     */
    public final void dispatchEvent(Object data, String eventName) {
        NullChecks.checkParameterNotNull(data, "data");
        // Iteration over a synchronized map must hold the map's lock manually, or a concurrent put
        // could break the iterator.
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
        NullChecks.checkParameterNotNull(intent, "intent");
        forEachPlugin("onNewIntent", intent);
    }
}
