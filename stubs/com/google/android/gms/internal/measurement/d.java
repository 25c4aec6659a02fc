// Stand-in for Play services measurement's EES event (generated name
// com.google.android.gms.internal.measurement.d): a name, a timestamp and parameters.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class d {
    public String a;
    public final long b;
    public final HashMap c;

    public d(String name, long timestamp, Map params) {
        this.a = name;
        this.b = timestamp;
        this.c = new HashMap(params);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof d)) {
            return false;
        }
        d event = (d) other;
        return a.equals(event.a) && b == event.b && c.equals(event.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
