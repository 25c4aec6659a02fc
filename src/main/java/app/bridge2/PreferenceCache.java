/*
 * Holds a single static HashMap, created with initial capacity 20, shared across the process.
 */
package app.bridge2;

import java.util.HashMap;

public abstract class PreferenceCache {
    public static final HashMap cache = new HashMap(20);
}
