// Stand-in for the ktor-io/http-cio object whose suspend functions the frames BufferContinuation,
// CompleteContinuation, FileCopyContinuation, PrepareContinuation and SourceContinuation re-enter
// (invented name io.codec.CodecSession). Only their signatures are known: each is re-entered with
// its frame, whose fields keep the state, so the bodies are left to an implementation.
package io.codec;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface CodecSession {
    Object readBuffered(Object input, Continuation frame) throws IOException;

    Object complete(Continuation frame) throws IOException;

    Object copyFile(Object source, Object target, Object scope, Continuation frame) throws IOException;

    Object prepare(Continuation frame) throws IOException;

    Object readFrom(Object source, Continuation frame) throws IOException;
}
