// Stand-in for Play services measurement's EES evaluator (generated name
// com.google.android.gms.internal.measurement.w_2). No EES rule engine exists here: b records the
// event in the state c and applies nothing (false).
package com.google.android.gms.internal.measurement;

public final class w_2 {
    public final c_2 c = new c_2();

    public boolean b(d event) throws L_2 {
        if (event == null) {
            throw new L_2("No event");
        }
        c.a = event;
        c.b = event;
        c.c.clear();
        return false;
    }
}
