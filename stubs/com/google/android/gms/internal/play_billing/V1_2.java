// Stand-in for Play Billing's logged "binding died while not connected" event (generated name
// play_billing.V1_2); p gives one.
package com.google.android.gms.internal.play_billing;

public final class V1_2 {
    private V1_2() {
    }

    public static V1_2 p() {
        return new V1_2();
    }

    @Override
    public String toString() {
        return "BindingDied{}";
    }
}
