// Stand-in for Kotlin's kotlin.collections.MapsKt (invented name collections.MapBuilders):
// fromPairs is mapOf(vararg pairs), handed on to MapsKt.mapOf.
package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import tuples.KeyValuePair;

public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map fromPairs(KeyValuePair[] pairs) {
        Pair[] kotlinPairs = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            kotlinPairs[i] = pairs[i].toPair();
        }
        return MapsKt.mapOf(kotlinPairs);
    }
}
