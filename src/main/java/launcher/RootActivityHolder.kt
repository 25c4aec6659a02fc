package launcher

import android.app.Activity
import java.lang.ref.WeakReference
import state.AppState

/**
 * The custom URL scheme handler's name for the root activity reference; it is the one held by
 * state.AppState.
 */
object RootActivityHolder {
    var _rootActivityRef: WeakReference<Activity>
        get() = AppState.rootActivityRef
        set(value) {
            AppState.rootActivityRef = value
        }
}
