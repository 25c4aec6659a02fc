// Stand-in for closing the read side of a ktor-io channel (invented name channels.ChannelCloser):
// the served ByteReadChannel.cancel, with no cause.
package channels;

import io.ktor.utils.io.E_2;

public final class ChannelCloser {
    private ChannelCloser() {
    }

    public static void close(E_2 channel) {
        channel.cancel(null);
    }
}
