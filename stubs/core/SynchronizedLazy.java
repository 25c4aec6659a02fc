// Stand-in for Kotlin's SynchronizedLazyImpl (what lazy { } makes) under the invented name
// core.SynchronizedLazy; it hands on to kotlin.LazyKt.lazy, which computes the value once under a
// lock.
package core;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements LazyValue {
    private final kotlin.Lazy lazy;

    public SynchronizedLazy(Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
