// Stand-in for Play services measurement's string helper (invented name
// com.google.android.gms.internal.measurement.MeasurementStrings): concat(value, prefix) is the
// prefix followed by the value.
package com.google.android.gms.internal.measurement;

public final class MeasurementStrings {
    private MeasurementStrings() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
