/*
 * Suspension frame for CodecReads.readChunk. Resuming saves the value in result, sets the top bit
 * of label, and calls readChunk with this frame and null for the other arguments.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

public final class ReadChunkContinuation extends ContinuationFrame {
    public Object reader;
    public Object result;
    public int label;

    public ReadChunkContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return CodecReads.readChunk(this, null, null);
    }
}
