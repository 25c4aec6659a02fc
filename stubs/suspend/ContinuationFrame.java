// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl (the state frame of a
// compiled suspend function) under the invented name suspend.ContinuationFrame; the frame's
// resume is its invokeSuspend.
package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(Continuation completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return resume(result);
    }

    /** Saves the resumed value and re-enters the suspend function with this frame. */
    public abstract Object resume(Object result);
}
