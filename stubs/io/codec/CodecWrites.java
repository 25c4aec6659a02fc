// Stand-in for the http-cio suspend function that WriteContinuation re-enters (invented name
// io.codec.CodecWrites.write; it parses headers from a channel into a text buffer). Only its
// signature is known from that frame; its body is not part of this project, so it reports that.
package io.codec;

import kotlin.coroutines.Continuation;

public final class CodecWrites {
    private CodecWrites() {
    }

    public static Object write(Object input, Object builder, Object range, Continuation frame) {
        throw new UnsupportedOperationException("write");
    }
}
