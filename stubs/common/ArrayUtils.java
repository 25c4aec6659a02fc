// Stand-in for Kotlin's Array.indexOf(element) (kotlin.collections.ArraysKt, invented name
// common.ArrayUtils); the served kotlin-stdlib does the work.
package common;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The first index of element in array (compared with equals), or -1. */
    public static int indexOf(Object element, Object[] array) {
        return kotlin.collections.ArraysKt.indexOf(array, element);
    }
}
