/*
 * Listens for SharedPreferences changes and, only for the IABTCF_TCString key, logs the change and
 * schedules the container's delayedAction with 500L.
 */
package measurement;

import android.content.SharedPreferences;

import common.Checks;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ComponentContainer container;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The container is dereferenced only for that key, so changes to other keys never touch
        // it.
        ComponentContainer container = this.container;
        if ("IABTCF_TCString".equals(key)) {
            container.getLogger().defaultStateLogger.log("IABTCF_TCString change picked up in listener.");
            DelayedAction delayedAction = container.delayedAction;
            Checks.checkNotNull(delayedAction);
            delayedAction.schedule(500L);
        }
    }
}
