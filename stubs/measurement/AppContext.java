// Stand-in for Play services measurement's context wrapper (invented name measurement.AppContext).
package measurement;

import android.content.Context;

public final class AppContext {
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
