// Stand-in for ktor-io's Memory.copyTo (invented name memory.MemoryCopy): copies length bytes of
// source from offset into destination at destinationOffset; neither buffer's position or limit
// moves.
package memory;

import java.nio.ByteBuffer;

public final class MemoryCopy {
    private MemoryCopy() {
    }

    public static void copyTo(ByteBuffer source, ByteBuffer destination, int offset, int length,
            int destinationOffset) {
        ByteBuffer from = source.duplicate();
        from.limit(offset + length);
        from.position(offset);
        ByteBuffer to = destination.duplicate();
        to.position(destinationOffset);
        to.put(from);
    }
}
