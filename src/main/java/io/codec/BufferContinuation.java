package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferContinuation extends ContinuationFrame {
    public Object chunk;
    public ChunkIndex chunkState;
    public ByteBuffer byteBuffer;
    public Object input;
    public int label;
    public Object result;
    public final CodecSession owner;

    public BufferContinuation(CodecSession session, Continuation completion) {
        super(completion);
        owner = session;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) throws IOException {
        // As in the other frames, the resumed value goes into result; owner.readBuffered is
        // re-entered with this frame.
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return owner.readBuffered(null, this);
    }
}
