/*
 * Wraps a Bundle of message extras, reads the sent time from it, and writes only that bundle into
 * a Parcel.
 */
package F2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class RemoteMessage extends j1.a_2 {
    public static final Parcelable.Creator<RemoteMessage> CREATOR = new B1.c_2(3);
    public final Bundle bundle;
    public z_2 notification;
    public androidx.collection.ArrayMap<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * A Long value is returned as is, and a numeric String is parsed, so "1500" gives 1500. A
     * missing key, another type, or an unparsable string such as "abc" gives 0; the unparsable
     * string also logs a warning.
     */
    public final long getSentTime() {
        Object sentTime = bundle.get("google.sent_time");
        if (sentTime instanceof Long) {
            return (Long) sentTime;
        }
        if (sentTime instanceof String) {
            try {
                return Long.parseLong((String) sentTime);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Invalid sent time: ".concat(String.valueOf(sentTime)));
            }
        }
        return 0L;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the bundle is written, as field 2; notification and data are not parcelled.
        int headerStart = e2.c_2.v0(parcel, 20293);
        e2.c_2.p0(parcel, 2, bundle);
        e2.c_2.w0(parcel, headerStart);
    }
}
