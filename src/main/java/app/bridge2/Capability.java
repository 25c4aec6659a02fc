package app.bridge2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import com.mellezo.app.MainActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.ResultSender;
import state.AppState;

/**
 * Base class for bridge commands; each hook here does nothing or only logs until a subclass
 * overrides it.
 */
public class Capability {

    public static final WeakReference<Activity> activityRef;
    public static final WeakReference<WebView> webViewRef;
    /**
     * A shared object that callers only read.
     */
    public static final Object instance = new Object();

    static {
        Reference rootRef = AppState.rootActivityRef;
        if (rootRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_rootActivityRef");
            throw null;
        }
        Object root = rootRef.get();
        Intrinsics.checkNotNull(root);
        MainActivity mainActivity = (MainActivity) root;
        // Weak references let the activity and its WebView be collected, so callers must handle
        // get() returning null.
        activityRef = new WeakReference<>(mainActivity);
        MainActivity activity = (MainActivity) activityRef.get();
        WebView webView;
        if (activity != null) {
            // The WebView is captured once, when the class loads; a later WebView is not picked
            // up.
            webView = activity.getAppView();
        } else {
            webView = null;
        }

        webViewRef = new WeakReference<>(webView);
    }

    public Capability() {
    }

    public Capability(int i) {
    }

    /**
     * Create callback.
     */
    public void onCreate() {
    }

    /**
     * Command interface.
     */
    public void exec(String action, String callbackId, JSONObject argument) throws JSONException {
        // Subclasses that take commands must override this; the default only logs a warning.
        Log.w("CAPABILITY", "Capability.exec not implemented!");
    }

    /**
     * Message interface.
     *
     * @param message any event
     */
    public void onMessage(Object message, String action) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * Activity result callback (like: onActivityResult())
     *
     * @param resultCode  @see "android.app.Activity"
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default only logs, so any capability that starts an activity must override this.
        Log.w("CAPABILITY", "Capability.onActivityResult not implemented!");
    }


    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        Log.w("CAPABILITY", "Capability.onRequestPermissionResult not implemented!");
    }


    /**
     * Start callback (like: onStart())
     */
    public void onStart() {
    }


    /**
     * Pause callback (like: onPause())
     */
    public void onPause() {
    }


    /**
     * Resume callback (like: onResume())
     */
    public void onResume() {
    }


    /**
     * Stop callback
     */
    public void onStop() {
    }


    /**
     * Destroy callback (like: onDestroy())
     */
    public void onDestroy() {
    }


    /**
     * Called with a new intent.
     *
     * @param intent The new intent
     */
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
    }


    /**
     * Send a result to the JavaScript environment.
     *
     * @param result     Contains the result data
     * @param callbackId The callback ID used when calling back into JavaScript
     */
    public static void sendResult(PluginResult result, String callbackId) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        // Both arguments are checked for null before the result is handed to ResultSender.
        ResultSender.dispatchResult(result, callbackId);
    }
}
