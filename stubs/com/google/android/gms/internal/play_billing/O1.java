// Stand-in for the builder of Play Billing's logged "API failure" event (generated name
// play_billing.O1): f sets the response code, e the details, b builds the event (P1_2).
package com.google.android.gms.internal.play_billing;

public final class O1 {
    private int responseCode;
    private int failureReason;

    public void f(int responseCode) {
        this.responseCode = responseCode;
    }

    public void e(S1_2 details) {
        this.failureReason = details.failureReason;
    }

    public P1_2 b() {
        return new P1_2(responseCode, failureReason);
    }
}
