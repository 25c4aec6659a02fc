// Stand-in for Play services measurement's event recorder (invented name measurement.EventManager):
// events and user properties are kept in memory, as no measurement service exists here.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventManager extends InitializableComponent {
    public final List<Object[]> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public EventManager(MeasurementCore core) {
        super(core);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public final synchronized void logEvent(String origin, String name, long timeMillis, Bundle params) {
        events.add(new Object[]{origin, name, timeMillis, params});
        getLogger().verbose.log("Logging event", origin, name, params);
    }

    public final synchronized void setUserProperty(long timeMillis, Object value, String origin, String name) {
        userProperties.put(name, value);
        getLogger().verbose.log("Setting user property", origin, name, value);
    }

    public final synchronized void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        getLogger().info.log("Analytics data reset");
    }
}
