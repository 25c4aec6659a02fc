/*
 * Suspension frame for CodecReads.readFrame that keeps the channel across suspensions. Resuming
 * saves the value in result, sets the top bit of label, and re-enters readFrame with this frame.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

public final class ReadFrameContinuation extends ContinuationFrame {
    public io.ktor.utils.io.G_2 channel;
    public Object result;
    public int label;

    public ReadFrameContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return CodecReads.readFrame(null, null, null, null, 0, this);
    }
}
