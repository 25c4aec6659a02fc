// Stand-in for Play services measurement's EES config of an app (generated name
// com.google.android.gms.internal.measurement.P0_2); r is the number of its rules.
package com.google.android.gms.internal.measurement;

public final class P0_2 {
    public final int ruleCount;

    public P0_2(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public int r() {
        return ruleCount;
    }
}
