// Stand-in for ktor-io's ByteReadChannel.Empty holder (generated name io.ktor.utils.io.D_2): a()
// hands on to the served empty channel, which is closed and has no bytes.
package io.ktor.utils.io;

public final class D_2 {
    private D_2() {
    }

    public static ByteReadChannel a() {
        return ByteReadChannel.Companion.getEmpty();
    }
}
