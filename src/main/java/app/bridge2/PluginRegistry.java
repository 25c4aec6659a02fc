package app.bridge2;

import android.app.Activity;

import advertiser.AdvertiserPlugin;
import analytics.AnalyticsPlugin;
import device.DevicePlugin;
import diagnostic.DiagnosticPlugin;
import app.files.FilePlugin;
import filetransfer.FileTransferPlugin;
import inappbrowser.InAppBrowserPlugin;
import keyboard.KeyboardPlugin;
import app.bridge.LocalNotificationCapability;
import app.media.capture.CameraPlugin;
import network.NetworkInformationPlugin;
import notifications.NotificationsPlugin;
import nullness.NullChecks;
import purchase.PurchasePlugin;
import push.PushNotificationsPlugin;
import app.scanner.ScanPlugin;
import sharing.SocialSharingPlugin;
import splashscreen.SplashScreenPlugin;
import statusbar.StatusBarPlugin;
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
        mapSynchronizedMap.put("InAppBrowser", new InAppBrowserPlugin());
        mapSynchronizedMap.put("Device", new DevicePlugin());
        KeyboardPlugin keyboardPlugin = new KeyboardPlugin();
        // The keyboard plugin needs the current Activity at class load; if none is held, class
        // initialization fails and the registry is unusable.
        Activity activity = (Activity) Capability.activityRef.get();
        NullChecks.checkNotNull(activity);
        keyboardPlugin.activity = activity;
        mapSynchronizedMap.put("Keyboard", keyboardPlugin);
        mapSynchronizedMap.put("SplashScreen", new SplashScreenPlugin());
        mapSynchronizedMap.put("PushNotifications", new PushNotificationsPlugin());
        mapSynchronizedMap.put("FirebaseAnalytics", new AnalyticsPlugin());
        mapSynchronizedMap.put("Notifications", new NotificationsPlugin());
        mapSynchronizedMap.put("SocialSharing", new SocialSharingPlugin());
        mapSynchronizedMap.put("StatusBar", new StatusBarPlugin());
        mapSynchronizedMap.put("Diagnostic", new DiagnosticPlugin());
        mapSynchronizedMap.put("CodeScanner", new ScanPlugin());
        mapSynchronizedMap.put("LocalNotification", new LocalNotificationCapability());
        mapSynchronizedMap.put("Advertiser", new AdvertiserPlugin());
        mapSynchronizedMap.put("Purchase", new PurchasePlugin());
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
}
