// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl (the state frame of a
// compiled suspend function) under the invented name coroutine.impl.ContinuationFrame. Its
// callers' invokeSuspend declares checked exceptions (IOException), which no subclass of
// ContinuationImpl may, so the frame does ContinuationImpl's work itself: resuming runs
// invokeSuspend and, unless it suspended again, hands the outcome (or the thrown exception as a
// failed result) to the completion. It is not intercepted by a dispatcher of its own; it resumes
// on the thread that resumes it.
package coroutine.impl;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ContinuationFrame implements Continuation<Object> {
    private final Continuation<Object> completion;

    public ContinuationFrame(Continuation completion) {
        this.completion = completion;
    }

    /** Saves the resumed value and re-enters the suspend function with this frame. */
    public abstract Object invokeSuspend(Object result) throws Exception;

    public final Continuation<Object> getCompletion() {
        return completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable thrown) {
            outcome = ResultKt.createFailure(thrown);
        }
        // Calls the completion directly; Kotlin's BaseContinuationImpl unrolls chains of its
        // frames in a loop instead.
        completion.resumeWith(outcome);
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
