// Stand-in for a generated merged Parcelable.Creator (generated name B1.c_2). Kind 3 reads
// Firebase Messaging's RemoteMessage (F2.RemoteMessage) as its writer wrote it: an object header and the
// bundle as field 2.
package B1;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public final class c_2 implements Parcelable.Creator {
    public final int a;

    public c_2(int kind) {
        this.a = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Kinds other than 3 throw here, whereas a merged creator serves every kind it was built
        // for.
        if (a != 3) {
            throw new UnsupportedOperationException("B1.c_2 kind " + a);
        }
        int header = parcel.readInt();
        int end = parcel.dataPosition() + fieldSize(parcel, header);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            int size = fieldSize(parcel, fieldHeader);
            int start = parcel.dataPosition();
            if ((fieldHeader & 0xFFFF) == 2) {
                bundle = parcel.readBundle(getClass().getClassLoader());
            }
            parcel.setDataPosition(start + size);
        }
        return new F2.RemoteMessage(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        if (a != 3) {
            throw new UnsupportedOperationException("B1.c_2 kind " + a);
        }
        return new F2.RemoteMessage[size];
    }

    private static int fieldSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }
}
