// Stand-in for Play services' AbstractSafeParcelable (generated name j1.a_2).
package j1;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
