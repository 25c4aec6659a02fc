// Stand-in for ktor-io's ByteReadPacket (invented name packet.PacketBody): a packet of bytes whose
// chunks go back to their pool on release.
package packet;

public interface PacketBody {
    void release();
}
