// Stand-in for Play services measurement's event processor (invented name
// measurement.EventProcessor): a processed event goes to the service's log.
package measurement;

public final class EventProcessor {
    public final EventService service;

    public EventProcessor(EventService service) {
        this.service = service;
    }

    public void processEvent(MeasurementEvent event, ClientInfo clientInfo) {
        service.ensureStarted();
        service.logEvent(event, clientInfo.appId);
    }
}
