// Stand-in for Play services' Status (com.google.android.gms.common.api.Status): `a` the status
// code, `b` the status message (may be null).
package com.google.android.gms.common.api;

public final class Status {
    public final int a;
    public final String b;

    public Status(int statusCode, String statusMessage) {
        this.a = statusCode;
        this.b = statusMessage;
    }
}
