// Stand-in for Play services measurement's EES configuration store (invented name
// measurement.EesConfigStore): the config per app id and the loaded evaluators (cache).
package measurement;

import java.util.HashMap;

public final class EesConfigStore {
    /** Loaded objects by app id. */
    public static final class Cache {
        private final HashMap<String, Object> entries = new HashMap<>();

        public synchronized Object lookup(String key) {
            return entries.get(key);
        }

        public synchronized void put(String key, Object value) {
            entries.put(key, value);
        }
    }

    public final HashMap configs = new HashMap();
    public final Cache cache = new Cache();
}
