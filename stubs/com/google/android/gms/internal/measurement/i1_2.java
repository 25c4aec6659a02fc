// Stand-in for Play services measurement's event parameter message (generated name
// com.google.android.gms.internal.measurement.i1_2); F gives a new builder (h1_2).
package com.google.android.gms.internal.measurement;

public final class i1_2 {
    private i1_2() {
    }

    public static h1_2 F() {
        return new h1_2();
    }
}
