// Stand-in for the transport runtime's WorkInitializer (invented name scheduling.ContextInitializer):
// the event store and the scheduler that each stored transport context is handed to.
package scheduling;

import transport.EventContext;

public final class ContextInitializer {
    /** WorkScheduler: schedules uploads of one context. */
    public interface Scheduler {
        void schedule(EventContext context, int attempt, boolean force);
    }

    public final Object store;
    public final Scheduler scheduler;

    public ContextInitializer(Object store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
