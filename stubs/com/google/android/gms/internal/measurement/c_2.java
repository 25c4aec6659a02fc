// Stand-in for Play services measurement's EES state of one event (generated name
// com.google.android.gms.internal.measurement.c_2): a the event as it came, b as edited, c the
// events the rules created.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public d a;
    public d b;
    public final List c = new ArrayList();
}
