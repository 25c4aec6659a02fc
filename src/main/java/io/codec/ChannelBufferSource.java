/*
 * Adapts a ByteBuffer followed by a ktor ByteReadChannel into a PacketInput. fill serves bytes
 * from the buffer while it has any, and reads from the channel through a ReadIntoBlock passed to
 * Blocking.runBlocking only once the buffer is drained. closeSource cancels the channel.
 */
package io.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import io.ktor.utils.io.ByteReadChannelKt;

import jobs.Blocking;

import memory.MemoryCopy;

import packet.PacketInput;

import io.ktor.utils.io.pool.ObjectPool;
import io.ktor.utils.io.pool.ByteArrayPoolKt;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelBufferSource extends PacketInput {
    public final ByteBuffer buffer;
    public final io.ktor.utils.io.ByteReadChannel channel;

    public ChannelBufferSource(ByteBuffer buffer, io.ktor.utils.io.ByteReadChannel channel) {
        super(null, 7);
        Intrinsics.checkNotNullParameter(channel, "tail");
        this.buffer = buffer;
        this.channel = channel;
    }

    @Override
    public final void closeSource() {
        ByteReadChannelKt.cancel(channel);
    }

    @Override
    public final int fill(ByteBuffer destination, int offset, int length) {
        Intrinsics.checkNotNullParameter(destination, "destination");

        ByteBuffer src = buffer;
        if (!src.hasRemaining()) {
            // Nothing left in the buffer: read from the channel instead.
            return ((Number) Blocking.runBlocking(new ReadIntoBlock(this, length, destination, offset, null))).intValue();
        }

        // A destination with a writable backing array gets the bytes copied straight in at offset;
        // with 10 bytes remaining and length 4, count is 4.
        if (destination.hasArray() && !destination.isReadOnly()) {
            int count = Math.min(src.remaining(), length);
            src.get(destination.array(), offset, count);
            return count >= 0 ? count : 0;
        }

        // Direct or read-only destinations go through a borrowed pool array instead.
        ObjectPool pool = ByteArrayPoolKt.getByteArrayPool();
        byte[] temp = (byte[]) pool.borrow();
        try {
            // taken is also capped by the pool array's length, so one call can return fewer bytes
            // than both remaining and length allow.
            int taken = Math.min(Math.min(src.remaining(), length), temp.length);
            src.get(temp, 0, taken);


            ByteBuffer srcHeap = ByteBuffer.wrap(temp, 0, taken).slice().order(ByteOrder.BIG_ENDIAN);
            Intrinsics.checkNotNullExpressionValue(
                    srcHeap,
                    "wrap(this, offset, lengt\u2026der(ByteOrder.BIG_ENDIAN)"
            );
            MemoryCopy.copyTo(srcHeap, destination, 0, taken, offset);

            return taken;

        } finally {
            // The borrowed array goes back to the pool even when the copy throws.
            pool.recycle(temp);
        }
    }

}
