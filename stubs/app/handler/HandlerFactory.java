// Stand-in for androidx's async Handler factory (invented name app.handler.HandlerFactory): an
// asynchronous Handler where the platform has one (API 28+), a plain one before.
package app.handler;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        // Below API 28 this stub always gives a plain synchronous Handler; androidx's
        // HandlerCompat.createAsync first tries Handler's hidden async constructor and falls back
        // to a plain Handler only if that fails.
        return new Handler(looper);
    }
}
