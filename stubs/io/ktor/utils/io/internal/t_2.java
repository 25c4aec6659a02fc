// Stand-in for ktor-io's write session of a ByteBufferChannel (WriteSessionImpl, generated name
// io.ktor.utils.io.internal.t_2): the state a writer keeps between requests for space.
package io.ktor.utils.io.internal;

import app.buffer.BufferView;

import io.ktor.utils.io.A_2;

import java.nio.ByteBuffer;

public class t_2 {
    /** locked: bytes of free space reserved for this session and not yet written. */
    public int a;
    /** current: the channel written into. */
    public A_2 b;
    /** byteBuffer: the channel's buffer, positioned over the reserved space. */
    public ByteBuffer c;
    /** view: the writable view handed to the writer. */
    public BufferView d;
    /** ringBufferCapacity: the channel's free space counter. */
    public WriteCapacity e;
}
