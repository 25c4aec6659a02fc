/*
 * Runs a job that reads a ByteReadChannel. run first registers a RunnerCallback on the scope job's
 * completion, then hands a RunnerBlock to Blocking.runBlocking on the calling thread.
 */
package io.codec;

import jobs.Blocking;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class ChannelRunner extends CodecRunnable {
    public final Job scope;
    public final io.ktor.utils.io.ByteReadChannel channel;

    public ChannelRunner(CompletableJob scope, io.ktor.utils.io.A_2 channel) {
        super();
        this.scope = scope;
        this.channel = channel;
    }

    @Override
    public final void run() {
        // Registering before the blocking call puts the completion callback in place while the
        // block runs.
        RunnerCallback task = new RunnerCallback(0, ChannelRunner.this);
        ((JobSupport) scope).invokeOnCompletion(task);

        Blocking.runBlocking(new RunnerBlock(ChannelRunner.this, null));
    }
}
