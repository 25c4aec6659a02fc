/*
 * Suspension frame for ResourceApi.getFileForUri: service and uri are slots for that method's
 * state, label records where it stopped, and resume stores the value and calls getFileForUri again
 * with this frame.
 */
package app.bridge2;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import suspend.ContinuationFrame;

public final class OpenStreamContinuation extends ContinuationFrame {
    public Object result;
    public ResourceApi service;
    public Uri uri;
    public int label;
    public final ResourceApi owner;

    public OpenStreamContinuation(ResourceApi resourceApi, Continuation completion) {
        super(completion);
        this.owner = resourceApi;
    }

    public final Object resume(Object result) {
        this.result = result;
        // The sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFileForUri(null, this);
    }
}
