// Stand-in for Play services' thread utility (invented name util.ThreadChecker).
package util;

import android.os.Looper;

public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
