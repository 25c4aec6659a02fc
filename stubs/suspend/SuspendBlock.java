// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda (a compiled suspend lambda)
// under the invented name suspend.SuspendBlock (coroutine.impl.SuspendBlock's and
// tasks.SuspendBlock's imports point here). Blocks are written in two forms: the body is either
// invokeSuspend itself or resume, to which invokeSuspend hands on. create takes the completion
// first; Kotlin's create(value, completion) hands on to it, so the coroutine machinery can start
// these blocks.
package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda {
    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** A fresh block of the same kind bound to completion, started with value as its receiver. */
    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return resume(result);
    }

    /**
     * The body, in blocks written in the resume form; blocks that override invokeSuspend never
     * come here.
     */
    public Object resume(Object result) {
        throw new UnsupportedOperationException(getClass().getName() + " has no body");
    }
}
