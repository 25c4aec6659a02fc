// Stand-in for Dagger's DoubleCheck (invented name cache.CachedProvider): of wraps a provider so
// its value is made once, on the first get, and then kept. A source that is not a ValueProvider
// is itself the value.
package cache;

import provider.ValueProvider;

public final class CachedProvider implements ValueProvider {
    private final Object source;
    private Object value;
    private boolean made;

    private CachedProvider(Object source) {
        this.source = source;
    }

    public static ValueProvider of(Object source) {
        if (source instanceof CachedProvider) {
            return (CachedProvider) source;
        }
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            value = source instanceof ValueProvider ? ((ValueProvider) source).get() : source;
            made = true;
        }
        return value;
    }
}
