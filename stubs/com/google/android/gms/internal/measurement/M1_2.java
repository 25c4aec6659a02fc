// Stand-in for a generated class of many roles (generated name
// com.google.android.gms.internal.measurement.M1_2): b and c are the objects of the role chosen by
// kind. As the splash screen's view holder (b the Activity), J gives the splash view, inflated once
// by app.support.DispatchLambda's case 9.
package com.google.android.gms.internal.measurement;

import android.view.ViewGroup;

public class M1_2 {
    public final Object b;
    public final int kind;
    public final Object c;
    private ViewGroup view;

    public M1_2(Object b, int kind, Object c) {
        this.b = b;
        this.kind = kind;
        this.c = c;
    }

    /** The splash screen view, inflated on first use. */
    public final ViewGroup J() {
        if (view == null) {
            view = (ViewGroup) new app.support.DispatchLambda(9, this).invoke();
        }
        return view;
    }

    /** As Play Billing's event logger (b the billing client): logs a failure event. */
    public final void W(com.google.android.gms.internal.play_billing.P1_2 event) {
        android.util.Log.d("BillingLogger", "Logging event: " + event);
    }

    /** As Play Billing's event logger: logs a "binding died" event. */
    public final void Y(com.google.android.gms.internal.play_billing.V1_2 event) {
        android.util.Log.d("BillingLogger", "Logging event: " + event);
    }

    /** As Play Billing's event logger: logs a "service disconnected" event. */
    public final void a0(com.google.android.gms.internal.play_billing.i2_2 event) {
        android.util.Log.d("BillingLogger", "Logging event: " + event);
    }
}
