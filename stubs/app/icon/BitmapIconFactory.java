// Stand-in for androidx.core's IconCompat API 26 helper (invented name app.icon.BitmapIconFactory):
// an adaptive-bitmap platform Icon.
package app.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class BitmapIconFactory {
    private BitmapIconFactory() {
    }

    public static Icon create(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
