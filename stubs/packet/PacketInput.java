// Stand-in for ktor-io's Input (AbstractInput; invented name packet.PacketInput): a source of bytes
// that a subclass fills from somewhere and closes. It is built with its first chunk (null for
// none) and Kotlin's mask of defaulted constructor arguments.
package packet;

import java.nio.ByteBuffer;

public abstract class PacketInput {
    public final Object head;
    public final int defaults;

    public PacketInput(Object head, int defaults) {
        this.head = head;
        this.defaults = defaults;
    }

    /** Copies at most length bytes into destination at offset; returns how many (0 at the end). */
    protected abstract int fill(ByteBuffer destination, int offset, int length);

    /** Closes what the bytes come from. */
    protected abstract void closeSource();
}
