/*
 * Runnable that writes a new default data-collection setting into MeasurementCore and always ends
 * by calling notifyConsentUpdated on the container. It logs when the default was already set to
 * the same value, and when the actual status does not follow the new default.
 */
package measurement;

public final class ConsentStateUpdater implements Runnable {
    public final boolean enabled;
    public final ComponentContainer container;

    public ConsentStateUpdater(ComponentContainer container, boolean enabled) {
        this.enabled = enabled;
        this.container = container;
    }

    @Override
    public final void run() {
        ComponentContainer container = this.container;
        // Snapshot of the actual status taken before the default is written, so a change caused by
        // the write can be detected.
        boolean wasEnabled = ((MeasurementCore) container.core).isDataCollectionEnabled();
        MeasurementCore core = (MeasurementCore) container.core;
        // A null default counts as false.
        boolean wasDefault = core.defaultDataCollection != null && core.defaultDataCollection;
        MeasurementCore targetCore = (MeasurementCore) container.core;
        boolean enabled = this.enabled;
        targetCore.defaultDataCollection = enabled;
        if (wasDefault == enabled) {
            Logger logger = ((MeasurementCore) container.core).logger;
            MeasurementCore.requireNonNull(logger);
            logger.defaultStateLogger.logWithValue(Boolean.valueOf(enabled), "Default data collection state already set to");
        }
        if (((MeasurementCore) container.core).isDataCollectionEnabled() != wasEnabled) {
            boolean nowEnabled = ((MeasurementCore) container.core).isDataCollectionEnabled();
            MeasurementCore currentCore = (MeasurementCore) container.core;
            // Example: default null, enabled true, status false then true; the change matches the
            // new default, so only the notification happens.
            if (nowEnabled == (currentCore.defaultDataCollection != null && currentCore.defaultDataCollection.booleanValue())) {
                container.notifyConsentUpdated();
                return;
            }
        }
        // Reached when the status did not change, or when it changed to something other than the
        // new default.
        Logger logger = ((MeasurementCore) container.core).logger;
        MeasurementCore.requireNonNull(logger);
        logger.defaultMismatchLogger.logWithValues("Default data collection is different than actual status",
                Boolean.valueOf(enabled), Boolean.valueOf(wasEnabled));
        container.notifyConsentUpdated();
    }
}
