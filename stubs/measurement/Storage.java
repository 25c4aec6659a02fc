// Stand-in for Play services measurement's stored state (invented name measurement.Storage), kept
// in memory: the default event parameters, and the session values.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class Storage extends InitializableComponent {
    /** A session starts after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MS = 1800000L;

    public final BundlePreference bundlePreference = new BundlePreference();
    public final AtomicBoolean sessionActive = new AtomicBoolean();
    public final AtomicLong lastPauseTime = new AtomicLong();
    public final AtomicLong sessionIdHolder = new AtomicLong();
    public final StringPreference referrer = new StringPreference();

    public Storage(MeasurementCore core) {
        super(core);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public final boolean shouldStartSession(long timeMillis) {
        return timeMillis - lastPauseTime.get() > SESSION_TIMEOUT_MS;
    }
}
