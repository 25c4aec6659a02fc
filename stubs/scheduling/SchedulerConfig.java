// Stand-in for the datatransport runtime's scheduler configuration (invented name
// scheduling.SchedulerConfig): built from the Context holder, or the default one; get gives
// itself.
package scheduling;

import provider.ValueProvider;

public final class SchedulerConfig implements ValueProvider {
    public final ValueProvider contextProvider;

    public SchedulerConfig(ValueProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public SchedulerConfig() {
        this.contextProvider = null;
    }

    @Override
    public Object get() {
        return this;
    }
}
