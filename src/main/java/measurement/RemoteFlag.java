package measurement;

import util.ThreadChecker;

import java.util.List;

/**
 * A feature flag with a default value.
 */
public final class RemoteFlag {

    /**
     * Guards the cached values of all flags.
     */
    public static final Object LOCK = new Object();

    public final Object instanceLock = new Object();

    /**
     * This flag's programmatic key.
     */
    public final String key;

    /**
     * Will be used to retrieve flag values.
     */
    public final ValueSupplier supplier;

    /**
     * Returned if there is no supplier or the supplier throws.
     */
    public final Object defaultValue;

    /**
     * Written under {@link #LOCK}.
     */
    public volatile Object cachedValue;

    public RemoteFlag(final String key, final Object defaultValue, final ValueSupplier supplier) {
        this.cachedValue = null;
        this.key = key;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    /**
     * Resolves the flag: an override wins; on the main thread the cached value is
     * used; otherwise all flag caches are refreshed and the supplier is asked,
     * falling back to the default value.
     */
    public final Object resolve(final Object override) {
        // Empty block; waits for any thread holding this flag's lock before continuing.
        synchronized (instanceLock) {
        }
        if (override != null) {
            return override;
        }

        // Without an app context no supplier is consulted.
        if (AppState.context == null) {
            return defaultValue;
        }

        synchronized (LOCK) {
            // Main-thread callers never call suppliers; they get the cache, or the default when no
            // refresh has run.
            if (ThreadChecker.isMainThread()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        // Refresh the cached value of every flag.
        try {
            // Refreshing one flag reloads every flag's cache, so each resolve off the main thread
            // calls all suppliers.
            for (final RemoteFlag flag : (List<RemoteFlag>) FlagKeys.all) {
                if (ThreadChecker.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    ValueSupplier flagSupplier = flag.supplier;
                    if (flagSupplier != null) {
                        value = flagSupplier.get();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (LOCK) {
                    flag.cachedValue = value;
                }
            }
        } catch (final SecurityException e) {
        }

        if (supplier == null) {
            return defaultValue;
        }

        try {
            // The value is read again instead of taken from the cache just filled.
            return supplier.get();
        } catch (SecurityException e) {
            return defaultValue;
        } catch (IllegalStateException e1) {
            return defaultValue;
        }
    }
}
