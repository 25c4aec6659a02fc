// Stand-in for Play services' base binder proxy (generated name
// com.google.android.gms.internal.measurement.F): keeps the remote binder and the interface
// descriptor that a generated service proxy talks through.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;

public class F implements IInterface {
    public final IBinder a;
    public final String b;
    public final int c;

    public F(IBinder remote, String descriptor, int kind) {
        this.a = remote;
        this.b = descriptor;
        this.c = kind;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }
}
