// Stand-in for androidx profileinstaller's delayed install step (invented name
// app.util.InstallRunnable): writes the app's baseline profile. No baseline profile ships with this
// build, so there is nothing to write.
package app.util;

import android.content.Context;

public final class InstallRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public InstallRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
