/*
 * Suspend block that runs a CaptureTask when it is launched as a coroutine. invoke builds a fresh
 * copy bound to the given continuation through create and runs invokeSuspend on it at once.
 * invokeSuspend rethrows a failed resume value and then calls the task.
 */
package app.media.capture;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import suspend.SuspendBlock;

public final class CaptureCompletionLambda extends SuspendBlock implements Function2<Object, Object, Object> {
    public final Function0 task;

    public CaptureCompletionLambda(CaptureTask task, Continuation continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new CaptureCompletionLambda((CaptureTask) task, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;

        CaptureCompletionLambda block = (CaptureCompletionLambda) create(continuation, (CoroutineScope) scope);

        Unit unit = Unit.INSTANCE;

        // invokeSuspend runs synchronously here, and its return value is ignored because invoke
        // always returns Unit.
        block.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        // A failed resume value is rethrown here, so the task never runs after a failure.
        ResultKt.throwOnFailure(resumeValue);
        task.invoke();
        return Unit.INSTANCE;
    }
}
