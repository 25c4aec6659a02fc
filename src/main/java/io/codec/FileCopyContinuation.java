/*
 * Suspension frame for CodecSession.copyFile, holding the file, channel, buffer, streams and
 * writer the copy keeps across suspension points. On resume it stores the value in state rather
 * than result, sets the top bit of label, and re-enters copyFile with this frame and null for the
 * other arguments.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileCopyContinuation extends ContinuationFrame {
    public FileChannel fileChannel;
    public Object state;
    public ChunkIndex chunk;
    public ByteBuffer byteBuffer;
    public File file;
    public Closeable input;
    public Closeable output;
    public int label;
    public ChannelRunner writer;
    public final CodecSession owner;

    public FileCopyContinuation(CodecSession session, Continuation completion) {
        super(completion);
        owner = session;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) throws IOException {
        state = resumeValue;
        label |= Integer.MIN_VALUE;
        return owner.copyFile(null, null, null, this);
    }
}
