/*
 * Pool whose new instances are 512-element int arrays; the constructor argument goes to
 * DefaultPool as its capacity.
 */
package io.codec;

import io.ktor.utils.io.pool.DefaultPool;

public final class IntArrayPool extends DefaultPool {
    @Override
    public final Object produceInstance() {
        return new int[512];
    }

    public IntArrayPool(int pool) {
        super(pool);
    }
}
