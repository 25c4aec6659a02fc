/*
 * Suspend block that reports the current size in bytes of the file behind a FileInputStream, boxed
 * as a Long. invoke builds a fresh instance over the same stream through create and resumes it
 * with Unit, so each call runs the body once.
 */
package app.bridge2;

import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import suspend.SuspendBlock;

public final class FileSizeCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final FileInputStream stream;

    public FileSizeCoroutine(FileInputStream fileInputStream, Continuation completion) {
        super(2, completion);
        this.stream = fileInputStream;
    }

    public final Continuation create(Continuation completion, Object value) {
        return new FileSizeCoroutine(this.stream, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((FileSizeCoroutine) create((Continuation) completion, (CoroutineScope) scope)).resume(Unit.INSTANCE);
    }

    public final Object resume(Object result) {
        try {
            // A failure passed in as the resume value is thrown here before the channel is
            // touched; an IOException from size() leaves unchanged through rethrowUnchecked.
            ResultKt.throwOnFailure(result);
            return new Long(this.stream.getChannel().size());
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
