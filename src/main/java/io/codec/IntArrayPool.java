package io.codec;

import pool.BasePool;

public final class IntArrayPool extends BasePool {
    @Override
    public final Object produceInstance() {
        // Every pooled array holds 512 ints.
        return new int[512];
    }

    public IntArrayPool(int pool) {
        super(pool);
    }
}
