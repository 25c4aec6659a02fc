package config;

import app.bridge2.PreferenceCache;

import java.util.Locale;

/**
 * The app's preferences (such as "OverrideUserAgent" and "AppendUserAgent"), read from the shared
 * PreferenceCache map; keys are compared without case.
 */
public final class Preferences {
    private Preferences() {
    }

    /** The preference as text, or fallback when it is not set. */
    public static String getString(String name, String fallback) {
        Object value;
        synchronized (PreferenceCache.cache) {
            // ROOT lowercasing gives the same key in every device locale, so "OverrideUserAgent"
            // finds "overrideuseragent".
            value = PreferenceCache.cache.get(name.toLowerCase(Locale.ROOT));
        }
        // Values that are not text come back through toString, so true becomes "true".
        return value != null ? value.toString() : fallback;
    }
}
