// Stand-in for the transport runtime's ClientHealthMetricsStore (invented name
// persistence.MetricsStore); EventDatabase implements it.
package persistence;

public interface MetricsStore {
}
