// Stand-in for the datatransport runtime's factories built from other providers (invented name
// runtime.CompositeProvider): get gives the parts' values, in the order given.
package runtime;

import provider.ValueProvider;

public final class CompositeProvider implements ValueProvider {
    public final Object[] parts;

    public CompositeProvider(Object... parts) {
        this.parts = parts;
    }

    @Override
    public Object get() {
        Object[] values = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = parts[i] instanceof ValueProvider ? ((ValueProvider) parts[i]).get() : parts[i];
        }
        return values;
    }
}
