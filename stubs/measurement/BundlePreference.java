// Stand-in for a stored Bundle value of Play services measurement (invented name
// measurement.BundlePreference); null until set.
package measurement;

import android.os.Bundle;

public final class BundlePreference {
    private Bundle bundle;

    public final synchronized Bundle getBundle() {
        return bundle;
    }

    public final synchronized void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
