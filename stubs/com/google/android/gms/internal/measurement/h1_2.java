// Stand-in for the builder of Play services measurement's event parameter (generated name
// com.google.android.gms.internal.measurement.h1_2): g sets the name, value holds the value.
package com.google.android.gms.internal.measurement;

public final class h1_2 {
    public String name;
    public Object value;

    public void g(String name) {
        this.name = name;
    }
}
