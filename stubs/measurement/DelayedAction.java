// Stand-in for Play services measurement's delayed runnable (invented name
// measurement.DelayedAction): schedule posts the action on the main looper after the delay,
// replacing a run still pending.
package measurement;

import android.os.Handler;
import android.os.Looper;

public final class DelayedAction {
    public final Runnable action;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedAction(Runnable action) {
        this.action = action;
    }

    public final void schedule(long delayMillis) {
        handler.removeCallbacks(action);
        handler.postDelayed(action, delayMillis);
    }
}
