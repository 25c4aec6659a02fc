// Stand-in for the details of Play Billing's logged failure events (generated name play_billing.T1);
// t gives a new builder (S1_2).
package com.google.android.gms.internal.play_billing;

public final class T1 {
    private T1() {
    }

    public static S1_2 t() {
        return new S1_2();
    }
}
