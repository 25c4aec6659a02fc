// Stand-in for the transport runtime's ClientMetrics (invented name metrics.MetricsReport): the
// dropped-event counters by log source.
package metrics;

import java.util.Map;

public final class MetricsReport {
    /** Marker of a report without entries. */
    public static int emptyMarker = 0;

    public final Map droppedBySource;

    public MetricsReport(Map droppedBySource) {
        this.droppedBySource = droppedBySource;
    }
}
