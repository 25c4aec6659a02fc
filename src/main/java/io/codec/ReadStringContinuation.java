/*
 * Suspension frame for CodecReads.readString that holds the buffers, channel, position, size and
 * reader across suspensions. Unlike the other frames, the resume flag goes on label2, leaving
 * label as a separate saved field, before readString is re-entered with this frame.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ReadStringContinuation extends ContinuationFrame {
    public ByteBuffer buffer;
    public io.ktor.utils.io.ByteReadChannel channel;
    public long position;
    public int label;
    public int label2;
    public Object result;
    public Function2 reader;
    public String s;
    public ByteBuffer sink;
    public long size;

    public ReadStringContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) throws IOException {
        result = resumeValue;
        label2 |= Integer.MIN_VALUE;
        return CodecReads.readString(null, null, null, null, 0, this);
    }
}
