/*
 * Bridges Android local notifications to the web view. The exec actions schedule alarms that
 * deliver to NotificationReceiver, cancel shown notifications and their alarms, and report or
 * request the notification permission. Notification clicks arrive either through the launch
 * intent, read at construction, or through onNewIntent; both turn the intent extras into a JSON
 * object that fireEvent wraps into a script call. Scripts go through evaluateScript, which holds
 * them in queuedScripts while ready is false and otherwise posts them to the main looper as a
 * TaskRunnable of kind 0. The capabilityReady action sets ready and flushes the queue under the
 * same monitor that evaluateScript holds.
 */
package app.bridge

import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebView

import app.bridge2.Capability
import app.bridge2.PluginResult
import app.permission.NotificationPermissions
import app.permission.NotificationSettings
import app.common.Helpers

import capabilities.localNotification.NotificationReceiver

import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LocalNotificationCapability : Capability(0) {

  /**
   * Gates script delivery: while false, evaluateScript queues scripts instead of posting them, and
   * fireEvent marks events as queued and not foreground. capabilityReady and onStop set it and
   * onCreate clears it.
   */
  var ready = false

  // Queue of scripts that are waiting to be evaluated
  val queuedScripts = ArrayList<String>()

  /**
   * Resolved once at construction from webViewRef. fireEvent reads its context and window
   * visibility, and TaskRunnable kind 0 evaluates scripts on it.
   */
  val webView = webViewRef.get() as WebView

  // Holds the callback id during a request permission call.
  val pendingRequests = hashMapOf<Int, String>()

  /**
   * Runs during construction, after ready is initialised to false. So a click event from the
   * launch intent reaches evaluateScript before capabilityReady and lands in queuedScripts.
   */
  init {
    // Handle notifications that were clicked while the app was terminated.
    val activity = activityRef.get() as Activity
    val intent = activity.intent

    if (intent != null && intent.hasExtra("isLocalNotification")) {
      // A missing id extra becomes 0.
      val id = intent.getIntExtra("id", 0)
      val title = intent.getStringExtra("title")
      val body = intent.getStringExtra("text")
      val data = intent.getStringExtra("data")
      // Missing data becomes an empty object; a data string that is not valid JSON makes
      // JSONObject throw out of the constructor.
      val json = JSONObject(data ?: "{}")

      val notification = JSONObject()

      notification.put("data", json)
      notification.put("id", id)

      // title and text are added only when the extras exist, so the script side sees the keys
      // absent rather than null.
      if (title != null) {
        notification.put("title", title)
      }

      if (body != null) {
        notification.put("text", body)
      }

      // The event name is fixed to click here, whereas onNewIntent takes it from the eventType
      // extra.
      fireEvent("click", notification, JSONObject())
    }
  }

  override fun onStop() {
    ready = true
  }

  override fun onCreate() {
    ready = false
  }

  /**
   * Same conversion as the init block, for intents delivered to an already running activity.
   */
  override fun onNewIntent(intent: Intent) {
    // Do not handle notifications other than plugin-related
    if (!intent.hasExtra("isLocalNotification")) {
      return
    }

    val id: Int = intent.getIntExtra("id", 0)
    val title: String? = intent.getStringExtra("title")
    val body: String? = intent.getStringExtra("text")
    val action: String? = intent.getStringExtra("eventType")
    val data: String? = intent.getStringExtra("data")
    val json = JSONObject(data ?: "{}")

    val notification = JSONObject()
    notification.put("data", json)
    notification.put("id", id)

    if (title != null) {
      notification.put("title", title)
    }

    if (body != null) {
      notification.put("text", body)
    }

    // eventType must be present: the !! throws NullPointerException for an isLocalNotification
    // intent without it.
    fireEvent(action!!, notification, JSONObject())
  }

  override fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    try {
      // Looks up the callback id stored by requestPermission. An unknown code throws into the
      // catch below, which only logs, so no result is sent.
      val callbackId = pendingRequests[requestCode] ?: throw Exception("No context found for request id=$requestCode")
      // Removing the entry means each request code is answered once.
      if (pendingRequests.containsKey(requestCode)) pendingRequests.remove(requestCode)
      // Only the first grant result is read; an empty grantResults array throws, and the catch
      // logs it.
      sendResult(PluginResult(grantResults[0] == PackageManager.PERMISSION_GRANTED), callbackId)
    } catch (ex: Exception) {
      Log.e("LOCAL NOTIFICATION CAPABILITY", "Exception occurred onRequestPermissionsResult: ${ex.message}")
    }
  }

  override fun exec(action: String, callbackId: String, args: JSONObject?) {
    when (action) {
      "schedule" -> {
        // args must be non-null; notifications is read as a string and parsed into an array.
        val data = args!!.getString("notifications")
        val notifications = JSONArray(data)
        val activity = activityRef.get() as Activity
        val manager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        for (i in 0 until notifications.length()) {
          val notification = notifications.optJSONObject(i)
          // trigger is likewise read as a string and parsed; a notification without it throws
          // JSONException out of exec.
          val triggerJSON = JSONObject(notification.getString("trigger"))

          // Wall-clock time in epoch milliseconds, as RTC_WAKEUP expects; 0 when missing.
          val at = triggerJSON.optLong("at")
          // The id is also the PendingIntent request code. Scheduling the same id again yields the
          // same PendingIntent, so the new alarm replaces the old one and FLAG_UPDATE_CURRENT
          // swaps in the new extras.
          val id = notification.optInt("id")

          val alarmIntent = Intent(activityRef.get() as Activity, NotificationReceiver::class.java).apply {
            putExtra("id", id)
            putExtra("title", notification.optString("title", ""))
            putExtra("text", notification.optString("text", ""))
            // data travels as its string form; the click handlers parse it back with JSONObject.
            putExtra("data", notification.optString("data"))
          }

          // The cancel action rebuilds this PendingIntent with the same receiver class and request
          // code to match it.
          val pendingIntent = PendingIntent.getBroadcast(
            activityRef.get() as Activity, id, alarmIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
          )

          // Run alarm even when the device is idle
          manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pendingIntent)
        }
        // Sent once for the whole array, whatever its length.
        sendPermissionState(callbackId)
      }

      "cancel" -> {
        // Without an ids array the action returns and nothing is sent to callbackId.
        val notificationIDs = args?.optJSONArray("ids") ?: return
        val notificationManager = (activityRef.get() as Activity).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val alarmManager = (activityRef.get() as Activity).getSystemService(Context.ALARM_SERVICE) as AlarmManager

        for (i in 0 until notificationIDs.length()) {
          val id = notificationIDs.optInt(i)
          // Removes the notification if it is already shown; the alarm cancel below stops one not
          // yet delivered.
          notificationManager.cancel(id)
          // No extras are needed: PendingIntent matching ignores extras, so the component plus the
          // id as request code finds the one made by schedule.
          val alarmIntent = Intent(activityRef.get() as Activity, NotificationReceiver::class.java)
          val pendingIntent = PendingIntent.getBroadcast(activityRef.get() as Activity, id, alarmIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
          alarmManager.cancel(pendingIntent)
        }

        sendResult(PluginResult(PluginResult.Status.OK), callbackId)
      }

      "capabilityReady" -> {
        // Plugin is now ready to receive events over the bridge
        synchronized(this) {
          // Flushing under the same monitor as the @Synchronized evaluateScript keeps a script
          // from being queued between the flush and the clear.
          ready = true
          // ready is already true, so each queued script is posted to the main looper in its
          // original order rather than re-queued.
          queuedScripts.forEach { evaluateScript(it) }
          queuedScripts.clear()
        }
      }

      "hasPermission" -> {
        sendPermissionState(callbackId)
      }

      "requestPermission" -> {
        val activity = activityRef.get() as Activity
        val settings = NotificationSettings(activity)
        // If notifications are already enabled, true is sent at once. Below Android 13
        // POST_NOTIFICATIONS cannot be requested at runtime, so false is sent.
        if (NotificationPermissions.isEnabled(settings.state)) sendResult(PluginResult(true), callbackId)
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          sendResult(PluginResult(false), callbackId)
        } else {
          var requestCode: Int?
          do {
            // Random hash values are retried until one is not held by a pending request.
            requestCode = UUID.randomUUID().hashCode()
            if (pendingRequests.containsKey(requestCode)) {
              requestCode = null
            }
          } while (requestCode == null)

          // onRequestPermissionResult reads this entry back by the same code.
          pendingRequests[requestCode] = callbackId
          Helpers.requestPermissions(this,
            requestCode, arrayOf("android.permission.POST_NOTIFICATIONS"))
        }
      }
    }
  }

  /**
   * Fire the local notification event with given name
   */
  fun fireEvent(name: String, notification: JSONObject, event: JSONObject) {
    try {
      // Failures in these puts only print a stack trace, and the script is still built and sent.
      event.put("event", name)
      val keyguardManager = webView.context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
      // Counts as foreground only when ready, the keyguard is not locked and the window is VISIBLE.
      event.put("foreground", ready && (keyguardManager == null || !keyguardManager.isKeyguardLocked) && webView.windowVisibility == View.VISIBLE)
      // queued mirrors ready, the same flag evaluateScript checks when deciding to queue.
      event.put("queued", !ready)
      // notification.get throws JSONException if id is absent; both click paths always set it.
      event.put("notification", notification.get("id"))
    } catch (ex: JSONException) {
      ex.printStackTrace()
    }

    val eventJSON = notification.toString()
    val eventProperties = event.toString()

    // The two JSON texts become the second and third call arguments. For click with id 3 the
    // script reads fireEvent("click",{"data":{},"id":3},{"event":"click",...}).
    val bridgeEvent = "$eventJSON,$eventProperties"
    // JSONObject.quote turns name into an escaped string literal for the script.
    val bridgeScript = "bridge.capabilities.notification.local.fireEvent(${JSONObject.quote(name)},$bridgeEvent)"

    evaluateScript(bridgeScript)
  }

  /**
   * Evaluate given script in the webview.
   */
  @Synchronized
  fun evaluateScript(script: String) {
    // Scripts arriving before ready are kept in order and flushed by capabilityReady.
    if (!ready) {
      queuedScripts.add(script)
      return
    }

    // Posting to the main looper runs evaluateJavascript on the UI thread, whatever thread called
    // this.
    val handler = Handler(Looper.getMainLooper())
    handler.post(TaskRunnable(this, 0, script))
  }

  companion object {
    /**
     * Reports the current enabled state without prompting; used by hasPermission and after
     * schedule.
     */
    fun sendPermissionState(callbackId: String) {
      val activity = activityRef.get() as Activity
      val settings = NotificationSettings(activity)
      val isGranted = NotificationPermissions.isEnabled(settings.state)
      sendResult(PluginResult(isGranted), callbackId)
    }
  }
}
