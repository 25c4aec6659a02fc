/*
 * Base for measurement components that reach other parts through the shared MeasurementCore. Each
 * accessor reads one core field and passes it through MeasurementCore.requireComponent before
 * returning it. The worker-thread check is delegated to the core's scheduler.
 */
package measurement;

import base.BaseComponent;

public abstract class ComponentBase extends BaseComponent {
    public ComponentBase(MeasurementCore core) {
        super(core);
    }

    @Override
    public final void checkOnWorkerThread() {
        // The scheduler goes through requireNonNull, not requireComponent like the other core
        // fields.
        Scheduler scheduler = ((MeasurementCore) this.core).scheduler;
        MeasurementCore.requireNonNull(scheduler);
        scheduler.checkOnWorkerThread();
    }

    /**
     * Returns the core's measurementManager container.
     */
    public final ComponentContainer getMeasurementManager() {
        ComponentContainer container = ((MeasurementCore) this.core).measurementManager;
        MeasurementCore.requireComponent(container);
        return container;
    }

    public final EventStore getEventStore() {
        EventStore store = ((MeasurementCore) this.core).eventStore;
        MeasurementCore.requireComponent(store);
        return store;
    }

    public final ConfigStore getConfigStore() {
        ConfigStore store = ((MeasurementCore) this.core).configStore;
        MeasurementCore.requireComponent(store);
        return store;
    }
}
