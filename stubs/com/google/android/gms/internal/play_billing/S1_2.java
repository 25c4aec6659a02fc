// Stand-in for the builder of Play Billing's failure details (generated name play_billing.S1_2):
// f sets the failure reason (121 service disconnected, 122 binding died).
package com.google.android.gms.internal.play_billing;

public final class S1_2 {
    int failureReason;

    public void f(int failureReason) {
        this.failureReason = failureReason;
    }
}
