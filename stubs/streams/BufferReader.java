// Stand-in for the carried I/O library's byte-buffer reader (invented name streams.BufferReader): reads
// a ByteBuffer for a channel until it is closed.
package streams;

import java.io.Closeable;
import java.nio.ByteBuffer;

public class BufferReader implements Closeable {
    public final ByteBuffer buffer;
    public final Object channel;
    public boolean closed;

    public BufferReader(ByteBuffer buffer, Object channel) {
        this.buffer = buffer;
        this.channel = channel;
    }

    @Override
    public void close() {
        closed = true;
    }
}
