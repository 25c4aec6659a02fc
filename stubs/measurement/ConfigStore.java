// Stand-in for Play services measurement's session component (invented name
// measurement.ConfigStore): gives the session values and the event recorder.
package measurement;

public final class ConfigStore extends InitializableComponent {
    public ConfigStore(MeasurementCore core) {
        super(core);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public final Storage getSessionStore() {
        return getStorage();
    }

    public final EventManager getEventManager() {
        return ((MeasurementCore) core).getEventDispatcher();
    }

    /** Session work runs on the worker thread. */
    public final void ensureStarted() {
        checkOnWorkerThread();
    }
}
