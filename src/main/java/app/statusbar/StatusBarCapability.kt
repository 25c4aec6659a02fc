package app.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.Window

import app.bridge.TaskRunnable
import app.bridge2.Capability
import app.bridge2.PluginResult

import org.json.JSONException
import org.json.JSONObject

/**
 * The "StatusBar" plugin:
 * - setStyle {style}: "styleDefault" (white bar, dark icons) or "lightContent" (black bar, light
 *   icons);
 * - setBackgroundColor {hexString}: the bar's colour, e.g. "#777777".
 * The change is made on the main thread (TaskRunnable kinds 5 and 6); the page gets an OK once it
 * is posted.
 */
class StatusBarCapability : Capability(0) {

    /** The window of the root activity, read when needed. */
    val window: Window
        get() = (activityRef.get() as Activity).window

    @Throws(JSONException::class)
    fun setStatusBarColor(hexString: String) {
        // parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name; anything else is reported as a
        // JSONException.
        val color = try {
            Color.parseColor(hexString)
        } catch (e: IllegalArgumentException) {
            throw JSONException("Invalid color: $hexString")
        }
        // Window attributes belong to the main thread, so this runs from TaskRunnable there.
        @Suppress("DEPRECATION")
        window.statusBarColor = color
    }

    override fun exec(action: String, callbackId: String, options: JSONObject?) {
        // With no activity the page gets no answer at all.
        val activity = activityRef.get() as Activity? ?: return
        when (action) {
            "setStyle" -> activity.runOnUiThread(TaskRunnable(options!!.getString("style"), this))
            "setBackgroundColor" -> activity.runOnUiThread(TaskRunnable(options, 6, this))
            else -> {
                sendResult(PluginResult(7, "Invalid action: $action"), callbackId)
                return
            }
        }
        // Sent once the change is posted, before it runs; an error on the main thread never
        // reaches the page.
        sendResult(PluginResult(1), callbackId)
    }
}
