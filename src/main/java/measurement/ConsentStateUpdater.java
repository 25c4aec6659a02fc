package measurement;

/**
 * Sets the default data collection state and reports consent changes.
 */
public final class ConsentStateUpdater implements Runnable {
    public final boolean enabled;
    public final ComponentContainer container;

    public ConsentStateUpdater(ComponentContainer lt, boolean z) {
        this.enabled = z;
        this.container = lt;
    }

    @Override
    public final void run() {
        ComponentContainer lt = this.container;
        // Captured before the default changes, to detect whether the effective state moved.
        boolean booleanValue = ((MeasurementCore) lt.core).isDataCollectionEnabled();
        MeasurementCore lVar = (MeasurementCore) lt.core;
        // A null default counts as false.
        boolean booleanValue3 = lVar.defaultDataCollection != null && lVar.defaultDataCollection;
        MeasurementCore lVar2 = (MeasurementCore) lt.core;
        boolean z = this.enabled;
        lVar2.defaultDataCollection = z;
        if (booleanValue3 == z) {
            Logger logger = ((MeasurementCore) lt.core).logger;
            MeasurementCore.requireNonNull(logger);
            logger.defaultStateLogger.logWithValue(Boolean.valueOf(z), "Default data collection state already set to");
        }
        // If the effective state changed and now matches the new default, consent is reported
        // without the mismatch log.
        if (((MeasurementCore) lt.core).isDataCollectionEnabled() != booleanValue) {
            boolean nowEnabled = ((MeasurementCore) lt.core).isDataCollectionEnabled();
            MeasurementCore lVar3 = (MeasurementCore) lt.core;
            if (nowEnabled == (lVar3.defaultDataCollection != null && lVar3.defaultDataCollection.booleanValue())) {
                lt.notifyConsentUpdated();
                return;
            }
        }
        // Reached when the state is unchanged or differs from the default; both log a mismatch,
        // then report consent.
        Logger logger2 = ((MeasurementCore) lt.core).logger;
        MeasurementCore.requireNonNull(logger2);
        logger2.defaultMismatchLogger.logWithValues("Default data collection is different than actual status",
                Boolean.valueOf(z), Boolean.valueOf(booleanValue));
        lt.notifyConsentUpdated();
    }
}
