package config;

import app.bridge2.ObjectCache;

import java.util.Locale;

/**
 * The app's preferences (such as "OverrideUserAgent" and "AppendUserAgent"), read from the shared
 * ObjectCache map; keys are compared without case.
 */
public final class FlagStore {
    private FlagStore() {
    }

    /** The preference as text, or fallback when it is not set. */
    public static String getString(String name, String fallback) {
        Object value;
        synchronized (ObjectCache.cache) {
            value = ObjectCache.cache.get(name.toLowerCase(Locale.ROOT));
        }
        return value != null ? value.toString() : fallback;
    }
}
