/*
 * Suspension frame for CodecReads.readHeader that keeps the CharArrayBuilder source across
 * suspensions. Resuming saves the value in result, sets the top bit of label, and re-enters
 * readHeader, which can throw EOFException from here.
 */
package io.codec;

import kotlin.coroutines.Continuation;
import coroutine.impl.ContinuationFrame;

import io.ktor.http.cio.internals.CharArrayBuilder;

import java.io.EOFException;

public final class ReadHeaderContinuation extends ContinuationFrame {
    public CharArrayBuilder source;
    public Object result;
    public int label;

    public ReadHeaderContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) throws EOFException {
        result = resumeValue;
        label |= Integer.MIN_VALUE;
        return CodecReads.readHeader(null, this);
    }
}
