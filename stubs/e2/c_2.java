// Stand-in for a generated library helper class (generated name e2.c_2): v0, p0 and w0 are
// Play services' SafeParcelWriter (beginObjectHeader, writeBundle, finishObjectHeader); A reads a
// lazily computed delegated property; X is kotlin-reflect's compact for a list.
package e2;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class c_2 {
    private c_2() {
    }

    /** Writes an object header with the given id and returns where its contents start. */
    public static int v0(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes a bundle field; a null bundle writes nothing. */
    public static void p0(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = v0(parcel, id);
        parcel.writeBundle(bundle);
        w0(parcel, start);
    }

    /** Fills in the size of the header that starts the contents at start. */
    public static void w0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** The value of a property delegated to a lazily computed value. */
    public static Object A(Function0<?> value, Object property) {
        return value.invoke();
    }

    /** The list trimmed to its size. */
    public static <T> List<T> X(List<T> list) {
        // Sizes 0 and 1 keep this same list, where kotlin-reflect's compact returns emptyList or
        // listOf.
        if (list instanceof ArrayList) {
            ((ArrayList<T>) list).trimToSize();
        }
        return list;
    }
}
