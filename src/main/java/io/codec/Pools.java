/*
 * Shared empty int array, plus one int-array pool with capacity 1000.
 */
package io.codec;

public abstract class Pools {
    public static final int[] EMPTY_INTS = new int[0];
    public static final IntArrayPool INT_POOL;
    static {
        INT_POOL = new IntArrayPool(1000);
    }
}
