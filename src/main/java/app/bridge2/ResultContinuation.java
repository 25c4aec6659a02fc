package app.bridge2;

import kotlin.coroutines.Continuation;
import suspend.ContinuationFrame;

public final class ResultContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final ResourceApi owner;

    public ResultContinuation(ResourceApi resourceApi, Continuation completion) {
        super(completion);
        this.owner = resourceApi;
    }

    /**
     * Stores the resumed value and re-enters resolveFilePath with this frame, so it continues from
     * the saved label.
     */
    public final Object resume(Object result) {
        this.result = result;
        // The sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveFilePath(null, this);
    }
}
