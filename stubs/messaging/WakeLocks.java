// Stand-in for Firebase Messaging's WakeLockHolder (invented name messaging.WakeLocks): an intent
// started as wakeful carries a marker extra; finishing it removes the marker and releases the wake
// lock held for it, if any.
package messaging;

import android.content.Intent;
import android.os.PowerManager;

public final class WakeLocks {
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    /** The wake lock held while wakeful intents run; null when none was taken. */
    public static PowerManager.WakeLock wakeLock;

    private WakeLocks() {
    }

    public static void finishWakefulIntent(Intent intent) {
        synchronized (WakeLocks.class) {
            if (wakeLock != null && intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
                intent.removeExtra(EXTRA_WAKEFUL_INTENT);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
}
