// Stand-in for ktor-io's resetFromContentToWrite (invented name app.util.BufferUtils.resetForWrite):
// turns a view into a writable window over a buffer's space from its position to its limit.
package app.util;

import app.buffer.BufferView;

import java.nio.ByteBuffer;

public final class BufferUtils {
    private BufferUtils() {
    }

    public static void resetForWrite(BufferView view, ByteBuffer buffer) {
        view.memory = buffer;
        view.limit = buffer.limit();
        view.writePosition = buffer.position();
    }
}
