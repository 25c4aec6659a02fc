// Stand-in for Play services measurement's event database component (invented name
// measurement.EventStore).
package measurement;

public final class EventStore extends InitializableComponent {
    public EventStore(MeasurementCore core) {
        super(core);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }
}
