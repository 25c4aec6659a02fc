// Stand-in for Play services measurement's component base (invented name base.BaseComponent): core
// is the MeasurementCore the component belongs to, or null for holders built without one.
package base;

import measurement.Logger;
import measurement.MeasurementComponent;
import measurement.MeasurementCore;
import measurement.Storage;

import util.ThreadChecker;

public abstract class BaseComponent implements MeasurementComponent {
    public final Object core;

    public BaseComponent() {
        this.core = null;
    }

    public BaseComponent(Object core) {
        this.core = core;
    }

    /** Throws when called on the main thread. */
    public void checkOnWorkerThread() {
        if (ThreadChecker.isMainThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final Storage getStorage() {
        Storage storage = ((MeasurementCore) core).storage;
        MeasurementCore.requireComponent(storage);
        return storage;
    }

    @Override
    public final Logger getLogger() {
        Logger logger = ((MeasurementCore) core).logger;
        MeasurementCore.requireNonNull(logger);
        return logger;
    }
}
