package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat

/**
 * The app's notification state, read once when built: [state] is one of
 * [NotificationPermissions]' DISABLED, DENIED or GRANTED.
 */
class NotificationSettings(context: Context) {
  /**
   * Read once here; a later change in the settings needs a new instance. The switch-off check
   * comes first, so a user switch-off reports DISABLED even when the permission is granted.
   */
  val state: Int = when {
    // Switched off by the user in the system settings.
    !NotificationManagerCompat.from(context).areNotificationsEnabled() -> NotificationPermissions.DISABLED
    // From Android 13 on, posting needs the runtime permission as well.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED -> NotificationPermissions.DENIED
    else -> NotificationPermissions.GRANTED
  }
}
