package app.bridge2;

import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import core.UnitValue;
import kotlin.coroutines.Continuation;
import functions.BinaryFunction;
import results.Results;
import kotlinx.coroutines.CoroutineScope;
import suspend.SuspendBlock;

public final class OpenGzipStreamCoroutine extends SuspendBlock implements BinaryFunction {
    public final HttpURLConnection connection;

    public OpenGzipStreamCoroutine(HttpURLConnection httpURLConnection, Continuation completion) {
        super(2, completion);
        this.connection = httpURLConnection;
    }

    public final Continuation create(Continuation completion, Object value) {
        return new OpenGzipStreamCoroutine(this.connection, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((OpenGzipStreamCoroutine) create((Continuation) completion, (CoroutineScope) scope)).resume(UnitValue.INSTANCE);
    }

    /**
     * Wraps the connection body in a GZIPInputStream, which reads the gzip header at once; a
     * non-gzip body fails here with an IOException.
     */
    public final Object resume(Object result) {
        try {
            Results.checkResult(result);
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
