/*
 * Suspend block that turns a Uri into a java.net.URL and opens a URLConnection for it. invoke
 * creates a fresh instance through create and resumes it with Unit, so each call runs the body
 * once.
 */
package app.bridge2;

import android.net.Uri;

import java.net.URL;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import suspend.SuspendBlock;

public final class OpenUrlConnectionCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final Uri uri;

    public OpenUrlConnectionCoroutine(Uri uri, Continuation completion) {
        super(2, completion);
        this.uri = uri;
    }

    public final Continuation create(Continuation completion, Object value) {
        return new OpenUrlConnectionCoroutine(this.uri, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((OpenUrlConnectionCoroutine) create((Continuation) completion, (CoroutineScope) scope)).resume(Unit.INSTANCE);
    }

    public final Object resume(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // openConnection only creates the connection object and does not contact the server; a
            // scheme with no URL handler, such as content:, makes the URL constructor throw
            // MalformedURLException, which escapes unchecked.
            return new URL(this.uri.toString()).openConnection();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
