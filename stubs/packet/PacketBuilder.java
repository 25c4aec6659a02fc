// Stand-in for ktor-io's BytePacketBuilder (invented name packet.PacketBuilder): the served
// builder it holds keeps the bytes written.
package packet;

import io.ktor.utils.io.core.BytePacketBuilder;

public final class PacketBuilder {
    public final BytePacketBuilder builder;

    public PacketBuilder(BytePacketBuilder builder) {
        this.builder = builder;
    }
}
