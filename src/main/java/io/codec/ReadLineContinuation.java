/*
 * Suspension frame for CodecReads.readLine that keeps an ObjectRef block across suspensions.
 * Resuming saves the value in result, sets the top bit of label, and re-enters readLine with this
 * frame.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import kotlin.jvm.internal.Ref;

public final class ReadLineContinuation extends ContinuationFrame {
    public Ref.ObjectRef block;
    public Object result;
    public int label;

    public ReadLineContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return CodecReads.readLine(this, null, null);
    }
}
