// Stand-in for Play services measurement's internal event listener (invented name
// measurement.EventSink).
package measurement;

import android.os.Bundle;

public interface EventSink {
    void logInternal(String origin, String eventName, Bundle bundle);
}
