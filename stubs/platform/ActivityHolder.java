// Stand-in for Play services' InstantApps check (invented name platform.ActivityHolder):
// isInstantApp asks the PackageManager about this app.
package platform;

import android.content.Context;

public final class ActivityHolder {
    private ActivityHolder() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
