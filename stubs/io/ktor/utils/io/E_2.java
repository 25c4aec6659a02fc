// Stand-in for ktor-io's ByteReadChannel (generated name io.ktor.utils.io.E_2): a channel that
// bytes are read from; the served ByteReadChannel declares its members.
package io.ktor.utils.io;

public interface E_2 extends ByteReadChannel {
}
