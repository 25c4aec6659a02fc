/*
 * Suspend block that writes a ByteBuffer fully into a BytePacketBuilder. create copies the block
 * for a new completion and stores the buffer as payload, and invoke builds such a copy and runs it
 * at once. invokeSuspend rethrows a failed input result, then writes payload into sink and returns
 * Unit without suspending.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import suspend.SuspendBlock;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import io.ktor.utils.io.core.OutputArraysJVMKt;

import io.ktor.utils.io.core.BytePacketBuilder;

import kotlin.ResultKt;

import java.nio.ByteBuffer;

public final class WriteBufferContinuation extends SuspendBlock implements Function2<Object, Object, Object> {
    public final BytePacketBuilder sink;
    public Object payload;

    public WriteBufferContinuation(BytePacketBuilder builder, Continuation completion) {
        super(2, completion);
        this.sink = builder;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // A fresh instance per call keeps each buffer in its own payload instead of overwriting
        // this one's.
        WriteBufferContinuation continuation = new WriteBufferContinuation(sink, completion);
        continuation.payload = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a ByteBuffer or the cast throws. The new block runs at once with
        // Unit as its input.
        return ((WriteBufferContinuation) create((Continuation) completion, (ByteBuffer) value)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        OutputArraysJVMKt.writeFully(sink, (ByteBuffer) payload);
        return Unit.INSTANCE;
    }
}
