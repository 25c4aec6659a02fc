/*
 * Suspension frame for CodecSession.complete. On resume it stores the value in result, sets the
 * top bit of label, and re-enters complete with itself so that method continues from the state
 * saved here.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import java.io.IOException;

public final class CompleteContinuation extends ContinuationFrame {
    public CodecSession savedOwner;
    public Object result;
    public int label;

    public final CodecSession owner;

    public CompleteContinuation(CodecSession session, Continuation completion) {
        super(completion);
        owner = session;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) throws IOException {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return owner.complete(this);
    }
}
