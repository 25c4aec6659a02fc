// Stand-in for zxing-android-embedded's CaptureManager (invented name app.scan.ScanSession): the
// capture activity, whether the scanned image is returned too, and finish, which closes the activity.
package app.scan;

import android.app.Activity;

public final class ScanSession {
    public final Activity activity;
    public final boolean withImage;

    public ScanSession(Activity activity, boolean withImage) {
        this.activity = activity;
        this.withImage = withImage;
    }

    public final void finish() {
        activity.finish();
    }
}
