package app.permission

/**
 * The states of [NotificationSettings.state].
 */
object NotificationPermissions {
  /**
   * Plain ints; only GRANTED (2) counts as enabled.
   */
  const val DISABLED = 0
  const val DENIED = 1
  const val GRANTED = 2

  /** Only GRANTED lets the app post notifications. */
  @JvmStatic
  fun isEnabled(state: Int): Boolean = state == GRANTED
}
