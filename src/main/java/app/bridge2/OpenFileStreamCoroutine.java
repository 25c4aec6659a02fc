package app.bridge2;

import android.net.Uri;

import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import suspend.SuspendBlock;

public final class OpenFileStreamCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final Uri uri;

    public OpenFileStreamCoroutine(Uri uri, Continuation completion) {
        super(2, completion);
        this.uri = uri;
    }

    public final Continuation create(Continuation completion, Object value) {
        return new OpenFileStreamCoroutine(this.uri, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((OpenFileStreamCoroutine) create((Continuation) completion, (CoroutineScope) scope)).resume(Unit.INSTANCE);
    }

    public final Object resume(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // A missing or unreadable file raises FileNotFoundException, which escapes undeclared
            // through rethrowUnchecked; a Uri with no path gives a null path and fails in the
            // stream constructor.
            return new FileInputStream(this.uri.getPath());
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
