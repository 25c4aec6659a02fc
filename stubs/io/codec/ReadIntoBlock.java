// Stand-in for the suspend block ChannelBufferSource runs when its buffer is empty (invented name
// io.codec.ReadIntoBlock): it reads at most length bytes from the source's channel into
// destination at offset, and yields how many it read (0 at the end of the channel).
package io.codec;

import kotlin.jvm.functions.Function2;

import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import suspend.SuspendBlock;

public final class ReadIntoBlock extends SuspendBlock implements Function2<Object, Object, Object> {
    public final ChannelBufferSource source;
    public final int length;
    public final ByteBuffer destination;
    public final int offset;
    public int label;

    public ReadIntoBlock(ChannelBufferSource source, int length, ByteBuffer destination, int offset,
            Continuation completion) {
        super(2, completion);
        this.source = source;
        this.length = length;
        this.destination = destination;
        this.offset = offset;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ReadIntoBlock(source, length, destination, offset, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ReadIntoBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object resume(Object result) {
        ResultKt.throwOnFailure(result);
        Object read;
        if (label == 0) {
            label = 1;
            // A window over the destination, so its own position and limit stay as they are.
            ByteBuffer window = destination.duplicate();
            window.limit(offset + length);
            window.position(offset);
            read = source.channel.readAvailable(window, this);
            if (read == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return read;
            }
        } else {
            read = result;
        }
        int count = ((Number) read).intValue();
        return Integer.valueOf(count < 0 ? 0 : count);
    }
}
