// Stand-in for androidx.core's IconCompat API 28 helpers (invented name app.icon.IconCompatHelper):
// the platform Icon's uri and resource package.
package app.icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconCompatHelper {
    private IconCompatHelper() {
    }

    public static Uri getUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }
}
