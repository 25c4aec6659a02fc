package deeplink

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView

import app.bridge2.UrlLoadCallback
import app.support.DispatchLambda

import com.mellezo.app.MainActivity

import state.AppState

/**
 * Custom URL scheme: an intent with a data URI (the one the app was started with, or a later one)
 * is handed to the page's handleOpenURL once the page has loaded.
 */
object CustomUrlSchemeHandler {
    /** How long to wait before asking the page for its ready state again. */
    private const val READY_STATE_POLL_MS = 200L

    /**
     * Does nothing for an intent without a data URI; otherwise asks the page for
     * document.readyState, and UrlLoadCallback runs DispatchLambda case 13 (the handleOpenURL
     * call) once the state is "complete".
     */
    @JvmStatic
    fun handleCustomUrlScheme(intent: Intent?) {
        // An intent without a data URI is ignored.
        val url = intent?.data?.toString() ?: return
        // No root MainActivity means the URL is dropped.
        val activity = AppState.rootActivityRef.get() as MainActivity? ?: return
        checkReadyState(activity, activity.appView, url)
    }

    /**
     * Each answer goes to a fresh UrlLoadCallback; while the page is not complete the state is
     * asked again a little later, until the page completes or the activity goes away.
     */
    private fun checkReadyState(activity: Activity, webView: WebView, url: String) {
        val openUrl = UrlLoadCallback(DispatchLambda(13, url))
        // The answer comes back on the main thread as a JSON value, for example "\"loading\"".
        webView.evaluateJavascript("document.readyState", ReadyStateCheck(activity, webView, url, openUrl))
    }

    private class ReadyStateCheck(
        val activity: Activity,
        val webView: WebView,
        val url: String,
        val openUrl: UrlLoadCallback
    ) : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            // Every answer goes to openUrl; it acts only on "complete".
            openUrl.onReceiveValue(value)
            // The state arrives JSON-encoded, as UrlLoadCallback expects it.
            if (value != "\"complete\"") {
                // Polling stops once the activity is finishing, so a closed activity is not kept
                // waiting.
                if (activity.isFinishing || activity.isDestroyed) {
                    Log.i("CUSTOM URL SCHEME", "Activity gone, dropping open url")
                    return
                }
                // Polls every 200 ms with no limit other than the activity's life; each new intent
                // starts its own loop.
                webView.postDelayed({ checkReadyState(activity, webView, url) }, READY_STATE_POLL_MS)
            }
        }
    }
}
