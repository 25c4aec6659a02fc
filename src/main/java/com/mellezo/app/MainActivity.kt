/*
 * Hosts the app's single WebView. It loads a local loader page, wires a chrome client and a
 * page-load notifier, and exposes a JavaScript interface named native. Lifecycle callbacks, new
 * intents and permission results go to the plugin registry or the activity wrapper, and pause and
 * resume are also sent to the page as document events. Hardware keys pass through
 * dispatchKeyEvent, which checks the set filled by setKeyIntercepted. It then sends the key to the
 * page, moves through WebView history, or falls back to default handling.
 */
package com.mellezo.app

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import app.bridge2.ActivityWrapper
import bridge.BridgeChromeClient
import app.bridge2.Capability
import app.bridge2.PluginRegistry

import deeplink.CustomUrlSchemeHandler

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import state.AppState

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

import webview.bridge.PageLoadNotifier
import webview.bridge.ScriptMessageReceiver

class MainActivity : AppCompatActivity() {

    lateinit var appView: WebView
    lateinit var activityWrapper: ActivityWrapper
    /**
     * Holds the key codes that are consumed and, for back and volume keys, reported to the page.
     * Only the four codes that setKeyIntercepted accepts can enter it.
     */
    private val interceptedKeys = HashSet<Int>()
    private val logTag = "MAIN ACTIVITY"
    lateinit var splashScreen: SplashScreen

    init {
        // AppCompatActivity's own constructor registers its saved-state provider and context
        // listener, so nothing more is done here.
    }

    /**
     * Any code other than back, menu, volume up or volume down throws IllegalArgumentException.
     * Repeating a call with the same arguments leaves the set unchanged.
     */
    fun setKeyIntercepted(keyCode: Int, intercepted: Boolean) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            throw IllegalArgumentException("Unsupported keycode: $keyCode")
        }
        if (intercepted) {
            interceptedKeys.add(keyCode)
        } else {
            interceptedKeys.remove(keyCode)
        }
    }

    /**
     * An intercepted key is consumed on down and, on up, fired as a document event; for example,
     * volume up runs bridge.fireDocumentEvent('volumeupbutton'). An intercepted menu key has no
     * event name, so its up event falls through. A back key that is not intercepted is consumed on
     * down only while the WebView can go back. On up it always calls goBack and is consumed.
     * Whenever handled stays null, the default dispatch decides.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val isBackButton = keyCode == KeyEvent.KEYCODE_BACK
        var handled: Boolean? = null

        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (interceptedKeys.contains(keyCode)) {
                    handled = true
                } else if (isBackButton) {
                    handled = appView.canGoBack()
                }
            }
            KeyEvent.ACTION_UP -> {
                if (interceptedKeys.contains(keyCode)) {
                    val eventName = when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> "backbutton"
                        KeyEvent.KEYCODE_VOLUME_UP -> "volumeupbutton"
                        KeyEvent.KEYCODE_VOLUME_DOWN -> "volumedownbutton"
                        else -> null
                    }
                    if (eventName != null) {

                        val eventProps = JSONObject()
                        try {
                            eventProps.put("action", eventName)
                        } catch (e: JSONException) {
                            Log.e("DEVICE CAPABILITY", "Failed to create event message", e)
                        }

                        val script = "bridge.fireDocumentEvent('${eventName}')";
                        (Capability.webViewRef.get() as WebView).evaluateJavascript(script, null)
                        handled = true
                    }
                } else if (isBackButton) {
                    appView.goBack()
                    handled = true
                }
            }
        }

        return handled ?: super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Web contents debugging is on only when the devMode preferences store enabled as true; a
        // missing value counts as false.
        val sharedPreference = getSharedPreferences("devMode", MODE_PRIVATE)
        WebView.setWebContentsDebuggingEnabled(sharedPreference.getBoolean("enabled", false))

        // The androidx splash screen must be installed before super.onCreate.
        splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
        // This is set before anything reads it, because the custom URL scheme handling below gets
        // the activity back from this reference.
        AppState.rootActivityRef = WeakReference(this)
        activityWrapper = ActivityWrapper.instance
        setContentView(R.layout.activity_main)

        appView = findViewById<WebView>(R.id.app_container)

        appView.webChromeClient = BridgeChromeClient(this)
        appView.webViewClient = PageLoadNotifier()

        val appId = resources.getString(R.string.app_id)
        val env = resources.getString(R.string.env)
        val mode = resources.getString(R.string.mode)

        // Resource strings are inserted without encoding, so appId demo, mode live and env prod
        // give loader.html?appId=demo&mode=live&env=prod.
        val startUrl = "file:///android_asset/www/loader.html?appId=$appId&mode=$mode&env=$env"
        appView.loadUrl(startUrl)

        // Passes the splash screen to plugins that handle setupSplashScreen.
        PluginRegistry.INSTANCE.dispatchEvent(splashScreen, "setupSplashScreen")

        val webSettings: WebSettings = appView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.allowFileAccess = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.setGeolocationEnabled(true)
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        val bridge = ScriptMessageReceiver()
        // Page scripts reach the ScriptMessageReceiver through the global name native.
        appView.addJavascriptInterface(bridge, "native")

        // Any exception from handling the launch intent's URL scheme is logged, so activity
        // creation still finishes.
        try {
            val rootActivity = AppState.rootActivityRef.get()!! as MainActivity
            CustomUrlSchemeHandler.handleCustomUrlScheme(rootActivity.intent)
        } catch (e: Exception) {
            Log.e("CUSTOM URL SCHEME", e.toString())
        }
    }

    override fun onDestroy() {
        Log.i("ACTIVITY", "onDestroy")

        super.onDestroy()
        PluginRegistry.INSTANCE.onDestroy()
        android.os.Process.killProcess(android.os.Process.myPid())
        appView.loadUrl("about:blank")
        appView.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents that arrive while the activity is alive get the same URL scheme handling as the
        // launch intent, then go to the plugins.
        CustomUrlSchemeHandler.handleCustomUrlScheme(intent)
        PluginRegistry.INSTANCE.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        PluginRegistry.INSTANCE.onPause()
        Log.i("ACTIVITY", "onPause")
        // After the plugins, the page receives pause as a document event; onResume sends resume
        // the same way.
        appView.evaluateJavascript("bridge.fireDocumentEvent('pause', null, true)", null)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // A JSONException from the wrapper is logged and swallowed, so it does not propagate.
            activityWrapper.dispatchPermissionResult(requestCode, permissions, grantResults)
        } catch (e: JSONException) {
            Log.e(logTag, "JSONException: Parameters fed into the method are not valid")
            e.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.i("ACTIVITY", "onRestart")
    }


    override fun onResume() {
        super.onResume()
        Log.i("ACTIVITY", "onResume")
        PluginRegistry.INSTANCE.onResume()
        appView.evaluateJavascript("bridge.fireDocumentEvent('resume')", null)
    }

    override fun onStart() {
        Log.i("ACTIVITY", "onStart")
        super.onStart()
        PluginRegistry.INSTANCE.onStart()

    }

    override fun onStop() {
        super.onStop()
        PluginRegistry.INSTANCE.onStop()
        Log.i("ACTIVITY", "onStop")
    }

}
