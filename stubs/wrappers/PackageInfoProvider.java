// Stand-in for Play services' Wrappers / PackageManagerWrapper (invented name
// wrappers.PackageInfoProvider): hands on to the context's PackageManager.
package wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageInfoProvider {
    public final Context context;

    private PackageInfoProvider(Context context) {
        this.context = context;
    }

    public static PackageInfoProvider get(Context context) {
        Context appContext = context.getApplicationContext();
        return new PackageInfoProvider(appContext != null ? appContext : context);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
