/*
 * Suspend block that guards IO work: it throws when it runs on the Android main thread and
 * otherwise returns Unit. invoke creates a fresh instance over the same ResourceApi and resumes it
 * with Unit, so the check runs once per call.
 */
package app.bridge2;

import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import suspend.SuspendBlock;

public final class ThreadCheckCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final ResourceApi owner;

    public ThreadCheckCoroutine(ResourceApi resourceApi, Continuation completion) {
        super(2, completion);
        this.owner = resourceApi;
    }

    public final Continuation create(Continuation completion, Object value) {
        return new ThreadCheckCoroutine(this.owner, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((ThreadCheckCoroutine) create((Continuation) completion, (CoroutineScope) scope)).resume(Unit.INSTANCE);
    }

    public final Object resume(Object result) {
        ResultKt.throwOnFailure(result);
        this.owner.getClass();
        Thread currentThread = Thread.currentThread();
        // The main Looper's thread is the UI thread, so comparing thread identity tells whether
        // this block is running there; the IllegalStateException propagates to whatever awaited
        // the block.
        if (currentThread == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Do not perform IO operations on the UI thread.");
        }
        this.owner.getClass();
        if (currentThread == null) {
            throw new IllegalStateException("Tried to perform an IO operation on the WebCore thread.");
        }
        return Unit.INSTANCE;
    }
}
