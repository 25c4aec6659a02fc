// Stand-in for Play services measurement's event parcel (invented name measurement.MeasurementEvent):
// name, parameters, origin and time.
package measurement;

public final class MeasurementEvent {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public MeasurementEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
