// Stand-in for Kotlin's kotlin.Pair under the invented name tuples.KeyValuePair: a key and its
// value, as `key to value` builds them; toPair gives the Kotlin pair itself.
package tuples;

import kotlin.Pair;

public final class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Pair toPair() {
        return new Pair(first, second);
    }
}
