// Stand-in for Play Billing's internal logging helper (generated name play_billing.u0_2):
// e info, f warning, g warning with a throwable, all to Logcat.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class u0_2 {
    private u0_2() {
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
