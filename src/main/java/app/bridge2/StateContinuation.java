/*
 * Suspension frame for ResourceApi.openResource: data, index, state and store are slots for that
 * method's values across suspensions, label records where it stopped, and resume saves the value
 * and calls openResource again with this frame.
 */
package app.bridge2;

import kotlin.coroutines.Continuation;
import suspend.ContinuationFrame;

public final class StateContinuation extends ContinuationFrame {
    public Object data;
    public int index;
    public Object result;
    public Object state;
    public int label;
    public final ResourceApi owner;
    public String store;

    public StateContinuation(ResourceApi resourceApi, Continuation completion) {
        super(completion);
        this.owner = resourceApi;
    }

    public final Object resume(Object result) {
        this.result = result;
        // The sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.openResource(null, this);
    }
}
