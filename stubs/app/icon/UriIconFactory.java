// Stand-in for androidx.core's IconCompat API 30 helper (invented name app.icon.UriIconFactory):
// an adaptive-bitmap platform Icon read from a content uri.
package app.icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class UriIconFactory {
    private UriIconFactory() {
    }

    public static Icon create(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
