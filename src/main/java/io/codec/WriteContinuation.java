/*
 * Suspension frame for CodecWrites.write, keeping the channel, text buffer, position range and
 * chunk index across suspensions. Resuming saves the value in result, sets the top bit of label,
 * and re-enters write with this frame.
 */
package io.codec;

import app.ui.PositionRange;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import io.ktor.http.cio.internals.CharArrayBuilder;

public final class WriteContinuation extends ContinuationFrame {
    public io.ktor.utils.io.ByteReadChannel channel;
    public CharArrayBuilder buffer;
    public PositionRange output;
    public ChunkIndex chunk;
    public Object result;
    public int label;

    public WriteContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return CodecWrites.write(null, null, null, this);
    }
}
