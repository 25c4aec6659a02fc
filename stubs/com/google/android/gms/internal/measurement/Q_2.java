// Stand-in for Play services measurement's network class whose lock guards connection setup
// (generated name com.google.android.gms.internal.measurement.Q_2).
package com.google.android.gms.internal.measurement;

public final class Q_2 {
    private Q_2() {
    }
}
