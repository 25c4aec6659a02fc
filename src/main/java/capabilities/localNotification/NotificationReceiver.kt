package capabilities.localNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.mellezo.app.MainActivity

/**
 * Receives the alarm that LocalNotificationCapability's "schedule" set and posts its notification.
 * The extras are the ones "schedule" put: id, title, text and data. Tapping the notification opens
 * MainActivity with the same extras plus isLocalNotification and eventType "click", which
 * LocalNotificationCapability turns into the page's "click" event.
 */
class NotificationReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    // A missing id is 0, and a missing title or text is shown empty.
    val id = intent.getIntExtra("id", 0)
    val title = intent.getStringExtra("title") ?: ""
    val text = intent.getStringExtra("text") ?: ""
    val data = intent.getStringExtra("data")

    // Channels exist only from Android 8 (API 26); below that the builder ignores the channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // Creating an existing channel again changes nothing, so this is safe on every alarm.
      manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT))
    }

    val clickIntent = Intent(context, MainActivity::class.java).apply {
      // A receiver's context is not an activity, so NEW_TASK is required; SINGLE_TOP hands the
      // intent to a MainActivity already on top.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
      putExtra("isLocalNotification", true)
      putExtra("eventType", "click")
      putExtra("id", id)
      putExtra("title", title)
      putExtra("text", text)
      // "schedule" puts "" for a notification without data; LocalNotificationCapability reads a
      // missing extra as {} but can't parse "".
      if (!data.isNullOrEmpty()) {
        putExtra("data", data)
      }
    }
    // The notification id is the request code, so each notification keeps its own extras.
    val contentIntent = PendingIntent.getActivity(
      context, id, clickIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    // An application icon of 0 means none is set, so the system info icon is used.
    val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
      .setSmallIcon(icon)
      .setContentTitle(title)
      .setContentText(text)
      .setContentIntent(contentIntent)
      .setAutoCancel(true)
      .build()

    // The same id as scheduled, so "cancel" with that id removes it.
    NotificationManagerCompat.from(context).notify(id, notification)
  }

  companion object {
    const val CHANNEL_ID = "local_notifications"
    const val CHANNEL_NAME = "Notifications"
  }
}
