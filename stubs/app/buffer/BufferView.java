// Stand-in for ktor-io's Buffer/ChunkBuffer (invented name app.buffer.BufferView): a view of memory
// in which bytes up to limit may be written from writePosition on.
package app.buffer;

import java.nio.ByteBuffer;

public class BufferView {
    public ByteBuffer memory;
    public int limit;
    public int writePosition;

    /** Marks count more bytes as written; they must fit below limit. */
    public final void commitWritten(int count) {
        if (count < 0 || writePosition + count > limit) {
            throw new IllegalArgumentException("Unable to commit " + count + " bytes: only "
                    + (limit - writePosition) + " are free.");
        }
        writePosition += count;
    }
}
