// Stand-in for Play services measurement's local database component (invented name
// measurement.MeasurementContext): core is the MeasurementCore; database() the open database.
package measurement;

import android.database.sqlite.SQLiteDatabase;

public final class MeasurementContext {
    public final Object core;
    private final SQLiteDatabase database;
    private final EventUtils eventUtils = new EventUtils();

    public MeasurementContext(MeasurementCore core, SQLiteDatabase database) {
        this.core = core;
        this.database = database;
    }

    public void assertOnWorker() {
        ((MeasurementCore) core).worker.checkOnWorkerThread();
    }

    public void assertInitialized() {
        if (database == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public EventUtils eventUtils() {
        return eventUtils;
    }

    public Logger logger() {
        return ((MeasurementCore) core).logger;
    }

    public SQLiteDatabase database() {
        return database;
    }
}
