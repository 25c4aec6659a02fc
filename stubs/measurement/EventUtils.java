// Stand-in for Play services measurement's event helpers (invented name measurement.EventUtils).
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d;
import com.google.android.gms.internal.measurement.h1_2;

import java.util.HashMap;
import java.util.Map;

public final class EventUtils {
    /** The parameter gets the value. */
    public void setParamValue(h1_2 param, Object value) {
        param.value = value;
    }

    /** The bundle's entries; with nested, a nested Bundle becomes a map too. */
    public static HashMap toMap(Bundle bundle, boolean nested) {
        HashMap map = new HashMap();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, nested && value instanceof Bundle ? toMap((Bundle) value, true) : value);
        }
        return map;
    }

    /** The EES event as a measurement event of origin "app". */
    public static MeasurementEvent toEvent(d event) {
        Bundle bundle = new Bundle();
        for (Object entry : event.c.entrySet()) {
            Map.Entry item = (Map.Entry) entry;
            Object value = item.getValue();
            String key = String.valueOf(item.getKey());
            if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value != null) {
                bundle.putString(key, value.toString());
            }
        }
        return new MeasurementEvent(event.a, new EventParams(bundle), "app", event.b);
    }
}
