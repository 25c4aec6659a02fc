// Stand-in for the builder of Play services measurement's parameter list (generated name
// com.google.android.gms.internal.measurement.e1_2): b is the message being built, d prepares it for
// changes, f adds a parameter, b() gives the message.
package com.google.android.gms.internal.measurement;

public final class e1_2 {
    public f1_2 b = new f1_2();

    /**
     * Empty here, so later f calls change a message b() returned; protobuf builders copy it first.
     */
    public void d() {
    }

    public void f(h1_2 param) {
        b.params.put(param.name, param.value);
    }

    public f1_2 b() {
        return b;
    }
}
