/*
 * Suspend block that opens a connection's response body and wraps it in a GZIPInputStream for
 * decompressed reading. invoke creates a fresh instance through create and resumes it with Unit,
 * so the body runs once per call.
 */
package app.bridge2;

import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import suspend.SuspendBlock;

public final class OpenGzipStreamCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final HttpURLConnection connection;

    public OpenGzipStreamCoroutine(HttpURLConnection httpURLConnection, Continuation completion) {
        super(2, completion);
        this.connection = httpURLConnection;
    }

    public final Continuation create(Continuation completion, Object value) {
        return new OpenGzipStreamCoroutine(this.connection, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((OpenGzipStreamCoroutine) create((Continuation) completion, (CoroutineScope) scope)).resume(Unit.INSTANCE);
    }

    public final Object resume(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // getInputStream connects if needed, and the GZIPInputStream constructor reads the
            // gzip header at once, so this can block on the network and throws ZipException when
            // the body is not gzip; such exceptions escape unchecked.
            return new GZIPInputStream(this.connection.getInputStream());
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
