package capabilities.socialSharing

import app.media.capture.BackCallbackCompat
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

class ShareChooserPendingIntent : BroadcastReceiver() {


    /**
     * When the intent has no extras, the previous choice is left unchanged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras

        // Remember which component the user picked in the share chooser.
        if (extras != null) {
            // A missing chooser extra still sets a value here, because null.toString() in Kotlin
            // gives the string "null".
            chosenComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (BackCallbackCompat.getChosenComponent(intent) as Any?).toString()
            } else {
                // EXTRA_CHOSEN_COMPONENT is the ComponentName of the app on the
                // device which the user has selected to share with.
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT).toString()
            }
        }
    }

    companion object {
        /**
         * Static so that the code which started the chooser can read the result later. It holds
         * only the last pick.
         */
        @JvmField
        public var chosenComponent: String? = null
    }
}
