/*
 * Handles Enter in the URL bar: hides the soft keyboard, loads the typed text in the host's web
 * view, then gives the web view focus.
 */
package app.browser.input

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class UrlBarKeyListener(private val host: InAppBrowserCapability) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        Log.i(host.TAG, "res: $v")
        // Only an Enter key-down is consumed; key-up and other keys return false, so their default
        // handling continues.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false

        val url = host.urlBar!!.text.toString()
        val inputManager = host.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(host.urlBar!!.windowToken, 0)

        // Prepend a scheme when the typed text has none
        if (!url.startsWith("http") && !url.startsWith("file:")) {
            host.webView!!.loadUrl("http://$url")
        } else {
            host.webView!!.loadUrl(url)
        }
        host.webView!!.requestFocus()
        return true
    }
}
