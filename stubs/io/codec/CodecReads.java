// Stand-in for the http-cio suspend readers that ReadChunkContinuation, ReadFrameContinuation,
// ReadHeaderContinuation, ReadLineContinuation and ReadStringContinuation re-enter (invented name
// io.codec.CodecReads). Only their signatures are known from those frames; their bodies are not
// part of this project, so each one reports that.
package io.codec;

import kotlin.coroutines.Continuation;

public final class CodecReads {
    private CodecReads() {
    }

    public static Object readChunk(Continuation frame, Object input, Object out) {
        throw new UnsupportedOperationException("readChunk");
    }

    public static Object readFrame(Object input, Object buffer, Object out, Object limit, int size,
            Continuation frame) {
        throw new UnsupportedOperationException("readFrame");
    }

    public static Object readHeader(Object input, Continuation frame) {
        throw new UnsupportedOperationException("readHeader");
    }

    public static Object readLine(Continuation frame, Object input, Object out) {
        throw new UnsupportedOperationException("readLine");
    }

    public static Object readString(Object input, Object reader, Object buffer, Object sink, long size,
            Continuation frame) {
        throw new UnsupportedOperationException("readString");
    }
}
