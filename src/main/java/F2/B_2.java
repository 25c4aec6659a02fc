/*
 * An Exception whose constructors take a Status, a throwable, a message, or a message with a
 * cause.
 */
package F2;

import com.google.android.gms.common.api.Status;

import kotlin.jvm.internal.Intrinsics;

public class B_2 extends Exception {
    public B_2(Status status) {
        // The message is a, then a colon, then b, with an empty tail when b is null.
        super(status.a + ": " + (status.b == null ? "" : status.b));
    }

    public B_2(Throwable th) {
        super(th);
    }

    public B_2(String str) {
        super(str);
    }

    public B_2() {
    }

    public B_2(String str, Throwable th) {
        super(str, th);
    }

    public B_2(String str, int i) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
