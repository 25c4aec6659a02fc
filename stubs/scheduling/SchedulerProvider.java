// Stand-in for the datatransport runtime's scheduler factories (invented name
// scheduling.SchedulerProvider): get gives the parts' values, in the order given.
package scheduling;

import provider.ValueProvider;

public final class SchedulerProvider implements ValueProvider {
    public final Object[] parts;

    public SchedulerProvider(Object... parts) {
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
