package app.browser.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.webkit.WebView;
import android.widget.EditText;

import app.bridge2.Capability;
import app.bridge2.PluginResult;
import app.measurement.task.DispatchTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InAppBrowser capability: opens a URL in a full-window dialog with its own WebView, toolbar
 * (back, forward, close, URL bar) and optional footer. Page events of the browser (loadstart,
 * loadstop, loaderror, beforeload, message, exit) go back to the page through the callback of
 * "open", which is kept until the browser is closed.
 *
 * The dialog itself is built by DispatchTask kind 7 from the fields below.
 */
public final class InAppBrowserCapability extends Capability {

    public final String TAG = "IN APP BROWSER CAPABILITY";

    public Activity activity;
    public InAppBrowserDialog dialog;
    public WebView webView;
    public EditText urlField;
    public BrowserWebViewClient webViewClient;

    /** Callback id of the last "open"; every browser event is sent to it. */
    public String callbackId;

    // Features of the last "open" (names as in the "options" text: key=value,key=value).
    public boolean showToolbar = true;
    public boolean showFooter = false;
    public boolean hidden = false;
    public boolean fullscreen = true;
    public boolean leftToRight = false;
    public boolean hideNavigationButtons = false;
    public boolean hideUrlBar = false;
    public boolean zoomControls = true;
    public boolean mediaPlaybackRequiresUserGesture = false;
    public boolean clearAllCache = false;
    public boolean clearSessionCache = false;
    public boolean useWideViewPort = true;
    public String closeButtonCaption = "";
    public String closeButtonColor = "";
    public String navigationButtonColor = "";
    public String footerColor = "";
    /**
     * LTGRAY is used when toolbarcolor is absent or not a colour.
     */
    public int toolbarColor = Color.LTGRAY;
    public String beforeLoad = "";

    public InAppBrowserCapability() {
        // Read once at construction, and every action posts its UI work through it.
        activity = (Activity) activityRef.get();
    }

    /** The URL bar, under the name UrlBarKeyListener reads. */
    public EditText getUrlBar() {
        return urlField;
    }

    /** The activity that hosts the browser dialog. */
    public Context getContext() {
        return activity;
    }

    @Override
    public void exec(String action, String callbackId, JSONObject options) throws JSONException {
        switch (action) {
            case "open": {
                // getString throws on a missing url before any field changes.
                String url = options.getString("url");
                // A later open takes over the callback, so every later event goes to the newer
                // caller.
                this.callbackId = callbackId;
                // Features must be stored before the UI task runs, because DispatchTask kind 7
                // builds the dialog from these fields.
                applyFeatures(parseFeatures(options.opt("options")));
                Log.d(TAG, "open() -> " + url);
                WebView appView = (WebView) webViewRef.get();
                // WebView and the dialog must be created on the UI thread, hence runOnUiThread.
                activity.runOnUiThread(new DispatchTask(this, url, appView, 7));
                return;
            }
            case "close":
                activity.runOnUiThread(this::closeDialog);
                return;
            case "show":
                activity.runOnUiThread(() -> {
                    // Both show and hide do nothing when no browser is open.
                    if (dialog != null) {
                        hidden = false;
                        dialog.show();
                    }
                });
                return;
            case "hide":
                activity.runOnUiThread(() -> {
                    if (dialog != null) {
                        hidden = true;
                        dialog.hide();
                    }
                });
                return;
            case "loadAfterBeforeload": {
                String url = options.getString("url");
                activity.runOnUiThread(() -> {
                    if (webView != null && webViewClient != null) {
                        // The hold is cleared first so this load is not reported as beforeload
                        // again. onPageStarted turns it back on.
                        webViewClient.waitForBeforeload = false;
                        webView.loadUrl(url);
                    }
                });
                return;
            }
            default:
                // No result is sent for an unknown action.
                Log.w(TAG, "Unknown action: " + action);
        }
    }

    /**
     * Reads the features from either a JSON object or a text of key=value pairs separated by
     * commas; keys are compared without case.
     */
    public static HashMap<String, String> parseFeatures(Object options) {
        HashMap<String, String> features = new HashMap<>();
        // Anything other than a JSON object or a String, null included, gives no features, so
        // every field takes its default.
        if (options instanceof JSONObject) {
            JSONObject json = (JSONObject) options;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are turned into text, so true becomes "true" and JSONObject.NULL becomes
                // "null".
                features.put(key.toLowerCase(Locale.ROOT), String.valueOf(json.opt(key)));
            }
        } else if (options instanceof String) {
            // Example: "location=no, Hidden = yes" gives {location: no, hidden: yes}. A pair
            // without '=' or with nothing before it is skipped.
            for (String pair : ((String) options).split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    features.put(pair.substring(0, eq).trim().toLowerCase(Locale.ROOT), pair.substring(eq + 1).trim());
                }
            }
        }
        return features;
    }

    private static boolean flag(HashMap<String, String> features, String key, boolean fallback) {
        String value = features.get(key);
        if (value == null) {
            return fallback;
        }
        // Any other text, such as "no" or "1", reads as false and not as the fallback.
        return "yes".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
    }

    private static String text(HashMap<String, String> features, String key) {
        String value = features.get(key);
        return value == null ? "" : value;
    }

    /** A colour text Color.parseColor accepts (#RRGGBB, #AARRGGBB or a name), else "". */
    private String color(HashMap<String, String> features, String key) {
        String value = text(features, key);
        if (value.isEmpty()) {
            return "";
        }
        try {
            // The value is parsed here only to check it. The text is kept and parsed again where
            // it is used.
            Color.parseColor(value);
            return value;
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Ignoring " + key + ": not a colour: " + value);
            return "";
        }
    }

    /** Sets every feature field from the parsed options; a missing key takes its default. */
    public void applyFeatures(HashMap<String, String> features) {
        // location wins over toolbar, which is read only when location is absent. So toolbar=no
        // alone hides the toolbar, but location=yes shows it whatever toolbar says.
        showToolbar = flag(features, "location", flag(features, "toolbar", true));
        showFooter = flag(features, "footer", false);
        hidden = flag(features, "hidden", false);
        fullscreen = flag(features, "fullscreen", true);
        leftToRight = flag(features, "lefttoright", false);
        hideNavigationButtons = flag(features, "hidenavigationbuttons", false);
        hideUrlBar = flag(features, "hideurlbar", false);
        zoomControls = flag(features, "zoom", true);
        mediaPlaybackRequiresUserGesture = flag(features, "mediaplaybackrequiresusergesture", false);
        clearAllCache = flag(features, "clearcache", false);
        clearSessionCache = flag(features, "clearsessioncache", false);
        useWideViewPort = flag(features, "usewideviewport", true);
        // The texts below are compared with "" by identity in DispatchTask, so "" stays the literal.
        String caption = text(features, "closebuttoncaption");
        closeButtonCaption = caption.isEmpty() ? "" : caption;
        closeButtonColor = color(features, "closebuttoncolor");
        navigationButtonColor = color(features, "navigationbuttoncolor");
        footerColor = color(features, "footercolor");
        String toolbar = color(features, "toolbarcolor");
        toolbarColor = toolbar.isEmpty() ? Color.LTGRAY : Color.parseColor(toolbar);
        String before = text(features, "beforeload").toLowerCase(Locale.ROOT);
        // Example: "GET" becomes "get", and "no" or an empty value turns beforeload off as "". Any
        // other text is kept, but BrowserWebViewClient holds nothing for it.
        beforeLoad = before.isEmpty() || "no".equals(before) ? "" : before;
    }

    /** Sends one browser event to the page; only "exit" ends the callback. */
    public void sendUpdate(JSONObject event, boolean keepCallback) {
        String id = callbackId;
        // After close the callback is null, so later events are dropped.
        if (id == null) {
            return;
        }
        PluginResult result = new PluginResult(1, event);
        // keepCallback lets one page callback receive many events.
        result.keepCallback = keepCallback;
        sendResult(result, id);
    }

    /** Sends {type, url} to the page. */
    public void sendEvent(String type, String url) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("url", url);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to build event " + type, e);
        }
        sendUpdate(event, true);
    }

    /** Goes back in the browser's history when it can. */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /** Goes forward in the browser's history when it can. */
    public void goForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    /** Dismisses the dialog, drops its WebView and tells the page with an "exit" event. */
    public void closeDialog() {
        // The fields are copied and cleared first, so a second call (for example onDestroy after
        // close) returns at once.
        InAppBrowserDialog current = dialog;
        if (current == null) {
            return;
        }
        dialog = null;
        WebView view = webView;
        webView = null;
        webViewClient = null;
        urlField = null;
        if (view != null) {
            view.stopLoading();
        }
        current.dismiss();
        // The view is destroyed only after the dialog is dismissed, so it is never destroyed while
        // still on screen.
        if (view != null) {
            view.destroy();
        }
        JSONObject event = new JSONObject();
        try {
            event.put("type", "exit");
        } catch (JSONException e) {
            Log.e(TAG, "Failed to build exit event", e);
        }
        // With keepCallback false, exit is the last result this callback gets, and the id is
        // cleared after it.
        sendUpdate(event, false);
        callbackId = null;
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            // closeDialog works on views, so it is posted to the UI thread.
            activity.runOnUiThread(this::closeDialog);
        }
    }
}
