// Stand-in for Play Billing's logged "API failure" event (generated name play_billing.P1_2):
// the response code and the failure reason of its details (T1).
package com.google.android.gms.internal.play_billing;

public final class P1_2 {
    public final int responseCode;
    public final int failureReason;

    P1_2(int responseCode, int failureReason) {
        this.responseCode = responseCode;
        this.failureReason = failureReason;
    }

    /** A new builder. */
    public static O1 t() {
        return new O1();
    }

    @Override
    public String toString() {
        return "ApiFailure{responseCode=" + responseCode + ", failureReason=" + failureReason + "}";
    }
}
