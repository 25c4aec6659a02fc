package state

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The one holder of the root activity (the app's MainActivity). MainActivity sets it in onCreate,
 * right after super.onCreate; lifecycle.ActivityHolder reads it from here.
 */
object AppState {
    /**
     * Java reads this as the static field AppState.rootActivityRef; it is null until MainActivity
     * sets it, which the readers report as "_rootActivityRef" not being initialized.
     */
    lateinit var rootActivityRef: WeakReference<Activity>
}
