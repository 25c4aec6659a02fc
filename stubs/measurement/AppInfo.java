// Stand-in for Play services measurement's app metadata (invented name measurement.AppInfo): the
// app id is the package name.
package measurement;

import android.content.Context;

public final class AppInfo {
    public final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public final String getAppId() {
        return context.getPackageName();
    }
}
