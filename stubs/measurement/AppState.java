// Stand-in for Play services measurement's process-wide flag context (invented name
// measurement.AppState): set when a MeasurementCore is built; flags read suppliers only after that.
package measurement;

import android.content.Context;

public final class AppState {
    public static volatile Context context;

    private AppState() {
    }
}
