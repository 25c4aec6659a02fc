package io.codec;

import kotlin.coroutines.Continuation;
import suspend.SuspendBlock;

import core.UnitValue;

import functions.BiMapper;

import output.BufferWrites;

import packet.PacketBuilder;

import results.ResultChecks;

import java.nio.ByteBuffer;

/**
 * A two-argument suspend block that writes a ByteBuffer payload into sink. Each create call makes
 * a new block sharing the same sink.
 */
public final class WriteBufferContinuation extends SuspendBlock implements BiMapper {
    public final PacketBuilder sink;
    public Object payload;

    public WriteBufferContinuation(PacketBuilder builder, Continuation completion) {
        super(2, completion);
        this.sink = builder;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        WriteBufferContinuation continuation = new WriteBufferContinuation(sink, completion);
        continuation.payload = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a ByteBuffer or the cast throws. The new block runs at once with
        // UnitValue as its input.
        return ((WriteBufferContinuation) create((Continuation) completion, (ByteBuffer) value)).invokeSuspend(
                UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before anything is written.
        ResultChecks.throwOnFailure(result);
        BufferWrites.writeBuffer(sink, (ByteBuffer) payload);
        return UnitValue.INSTANCE;
    }
}
