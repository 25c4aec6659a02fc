// Stand-in for Play services measurement's event service (invented name measurement.EventService).
// No measurement service exists here: events and properties are kept locally.
package measurement;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventService {
    public final MeasurementContext storage;
    public final EesConfigStore configStore = new EesConfigStore();
    public final EventUtils eventUtils = new EventUtils();
    public final ArrayList<MeasurementEvent> events = new ArrayList<>();
    public final HashMap<String, Object> userProperties = new HashMap<>();
    public final ArrayList<ConditionalUserProperty> conditionalProperties = new ArrayList<>();
    private boolean started;

    public EventService(MeasurementContext storage) {
        this.storage = storage;
    }

    /** Throws when the component was never created. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public synchronized void ensureStarted() {
        started = true;
    }

    public Logger logger() {
        return storage.logger();
    }

    public synchronized void logEvent(MeasurementEvent event, String appId) {
        events.add(event);
    }

    public synchronized void setUserProperty(ConsentUpdate property, ClientInfo clientInfo) {
        userProperties.put(property.name, property.value());
    }

    public synchronized void clearUserProperty(String name, ClientInfo clientInfo) {
        userProperties.remove(name);
    }

    public synchronized void setConditionalProperty(ConditionalUserProperty property, ClientInfo clientInfo) {
        conditionalProperties.add(property);
    }

    public synchronized void clearConditionalProperty(ConditionalUserProperty property, ClientInfo clientInfo) {
        conditionalProperties.remove(property);
    }
}
