package measurement;

import base.BaseComponent;

/**
 * Accessors that fail through the core's checks instead of returning a missing component.
 */
public abstract class ComponentBase extends BaseComponent {
    public ComponentBase(MeasurementCore lVar) {
        super(lVar);
    }

    @Override
    public final void checkOnWorkerThread() {
        Scheduler scheduler = ((MeasurementCore) this.core).scheduler;
        MeasurementCore.requireNonNull(scheduler);
        scheduler.checkOnWorkerThread();
    }

    /**
     * Despite its name, returns the core's measurementManager container.
     */
    public final ComponentContainer getMeasurementManager() {
        ComponentContainer container = ((MeasurementCore) this.core).measurementManager;
        MeasurementCore.requireComponent(container);
        return container;
    }

    public final EventStore getConfigStore() {
        EventStore store = ((MeasurementCore) this.core).eventStore;
        MeasurementCore.requireComponent(store);
        return store;
    }

    public final ConfigStore getRegistry() {
        ConfigStore store = ((MeasurementCore) this.core).configStore;
        MeasurementCore.requireComponent(store);
        return store;
    }
}
