// Stand-in for Play Billing's logged "service disconnected while not connected" event (generated
// name play_billing.i2_2); p gives one.
package com.google.android.gms.internal.play_billing;

public final class i2_2 {
    private i2_2() {
    }

    public static i2_2 p() {
        return new i2_2();
    }

    @Override
    public String toString() {
        return "ServiceDisconnected{}";
    }
}
