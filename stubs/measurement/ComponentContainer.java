// Stand-in for Play services measurement's main component (invented name
// measurement.ComponentContainer): logs events through the core and reports consent changes.
package measurement;

import android.os.Bundle;

public final class ComponentContainer extends InitializableComponent {
    public final DelayedAction delayedAction;

    public ComponentContainer(MeasurementCore core) {
        super(core);
        delayedAction = new DelayedAction(this::notifyConsentUpdated);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public final void notifyConsentUpdated() {
        MeasurementCore measurementCore = (MeasurementCore) core;
        getLogger().verbose.logWithValue(measurementCore.isDataCollectionEnabled(), "Consent updated, data collection enabled");
    }

    public final void logEvent(String origin, String name, Bundle params, boolean custom, boolean checkConsent, long timeMillis) {
        MeasurementCore measurementCore = (MeasurementCore) core;
        if (checkConsent && !measurementCore.isAnalyticsEnabled()) {
            return;
        }
        measurementCore.getEventDispatcher().logEvent(origin, name, timeMillis, params);
    }
}
