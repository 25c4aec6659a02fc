// Stand-in for the datatransport runtime's upload worker factory (invented name
// worker.WorkerProvider): get gives the parts' values, in the order given.
package worker;

import provider.ValueProvider;

public final class WorkerProvider implements ValueProvider {
    public final Object[] parts;

    public WorkerProvider(Object... parts) {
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
