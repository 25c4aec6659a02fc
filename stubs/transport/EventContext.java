// Stand-in for the transport runtime's TransportContext (invented name transport.EventContext):
// backend name, priority and extras.
package transport;

public final class EventContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public EventContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
