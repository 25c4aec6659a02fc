// Stand-in for ktor-io's Output.writeFully(ByteBuffer) (invented name output.BufferWrites):
// writes the buffer's remaining bytes into the packet builder; the served writeFully does it.
package output;

import io.ktor.utils.io.core.OutputArraysJVMKt;

import java.nio.ByteBuffer;

import packet.PacketBuilder;

public final class BufferWrites {
    private BufferWrites() {
    }

    public static void writeBuffer(PacketBuilder sink, ByteBuffer buffer) {
        OutputArraysJVMKt.writeFully(sink.builder, buffer);
    }
}
