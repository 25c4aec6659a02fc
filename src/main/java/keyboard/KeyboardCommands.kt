/*
 * Sends keyboard commands, chosen by action, to Android's InputMethodManager and reports each
 * outcome to the bridge through sendResult under the caller's callbackId. "show" and "hide" act on
 * the activity's currently focused view. "init" registers a KeyboardLayoutListener on the window's
 * root view and keeps it and the content's first child as plugin state. Any other action falls
 * through the when and sends nothing.
 */
package keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.bridge2.PluginResult
import app.bridge2.Capability.sendResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KeyboardPlugin.runCommand(
    action: String,
    callbackId: String
) {
    when (action) {
        "show" -> withContext(Dispatchers.IO) {
            val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager

            val v = activity.currentFocus

            // Show needs the focused view and hide needs its window token, so without focus the
            // command reports code 9 with a message and returns before touching the input method.
            if (v == null) {
                sendResult(PluginResult(9, "No current focus"),
                    callbackId
                )
                return@withContext
            }

            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)

            sendResult(PluginResult(1), callbackId)
        }
        "hide" -> withContext(Dispatchers.IO) {
            val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
            val v = activity.currentFocus

            if (v == null) {
                sendResult(PluginResult(9, "No current focus"), callbackId)
                return@withContext
            }

            imm.hideSoftInputFromWindow(
                v.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            sendResult(PluginResult(1), callbackId)
        }
        "init" -> withContext(Dispatchers.IO) {
            val resources = activity.resources
            val density = resources.displayMetrics.density
            val content = activity
                .findViewById<FrameLayout>(android.R.id.content)
            val contentView = content.rootView
            // The listener gets this plugin, the display density and this callbackId, so it can
            // report layout changes through the callback that init opened.
            globalLayoutListener =
                KeyboardLayoutListener(contentView, this@runCommand, density, callbackId)
            // rootView is the first child of android.R.id.content, which holds the activity's own
            // layout. contentView is the window's root view, which sits above it.
            rootView = content.getChildAt(0)
            contentView.viewTreeObserver.addOnGlobalLayoutListener(
                globalLayoutListener
            )

            val frameLayoutParams = rootView!!.layoutParams as FrameLayout.LayoutParams

            val result =
                PluginResult(1)
            // Keeps the callback open so the layout listener can keep reporting through the same
            // callbackId after init returns.
            result.keepCallback = true
            sendResult(result, callbackId)
        }
    }
}
