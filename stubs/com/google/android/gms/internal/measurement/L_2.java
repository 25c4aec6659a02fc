// Stand-in for Play services measurement's EES evaluation error (generated name
// com.google.android.gms.internal.measurement.L_2).
package com.google.android.gms.internal.measurement;

public final class L_2 extends Exception {
    public L_2(String message) {
        super(message);
    }
}
