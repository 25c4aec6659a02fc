// Stand-in for Play services measurement's logger-owning component type (invented name
// measurement.MeasurementComponent).
package measurement;

public interface MeasurementComponent {
    Logger getLogger();
}
