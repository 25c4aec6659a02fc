// Stand-in for Play services measurement's parameter value checks (invented name
// measurement.ValueConverter): strings, booleans and numbers are kept (whole numbers as Long,
// others as Double), any other value becomes null.
package measurement;

import android.os.Bundle;

public final class ValueConverter {
    public Object normalizeParamValue(Object value, String name) {
        if (value instanceof String || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return null;
    }

    public void putParamValue(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
    }
}
