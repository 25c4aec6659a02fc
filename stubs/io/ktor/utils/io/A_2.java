// Stand-in for ktor-io's ByteBufferChannel (generated name io.ktor.utils.io.A_2): the ring-buffer
// channel behind a write session. Its own members are known only by the generated names its
// callers use, so the channel that implements them is left to a subclass.
package io.ktor.utils.io;

import io.ktor.utils.io.internal.WriteCapacity;

import java.nio.ByteBuffer;

public abstract class A_2 implements ByteReadChannel {
    /** The offset the session passes on when it prepares the write buffer. */
    public int f;

    /** flush: makes the bytes written so far visible to the reader once at least minimum are there. */
    public abstract void q(int minimum);

    /** prepareWriteBuffer: positions buffer over lockedSpace bytes of free space starting at offset. */
    public abstract void y(ByteBuffer buffer, int offset, int lockedSpace);

    /** tryWriteSuspend: waits until at least size bytes of free space are there. */
    public abstract void e0(int size);

    /** bytesWrittenFromSession: commits written bytes of buffer, taken from capacity. */
    public abstract void k(ByteBuffer buffer, WriteCapacity capacity, int written);
}
