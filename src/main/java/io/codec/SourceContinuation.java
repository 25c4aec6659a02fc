/*
 * Suspension frame for CodecSession.readFrom that keeps a ChannelRunner across suspensions.
 * Resuming saves the value in result, sets the top bit of label, and re-enters readFrom with this
 * frame.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import java.io.IOException;

public final class SourceContinuation extends ContinuationFrame {
    public ChannelRunner buffer;
    public Object result;
    public int label;
    public final CodecSession owner;

    public SourceContinuation(CodecSession session, Continuation completion) {
        super(completion);
        owner = session;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) throws IOException {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return owner.readFrom(null, this);
    }
}
