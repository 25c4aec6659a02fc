package lifecycle

import android.app.Activity
import state.AppState

/**
 * The beep task's way to the root activity; it reads the reference held by state.AppState.
 */
object ActivityHolder {
    /**
     * Throws when the root activity was never set or has been collected.
     */
    @JvmStatic
    fun current(): Activity = AppState.rootActivityRef.get()!!
}
