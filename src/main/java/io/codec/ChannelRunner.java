package io.codec;

import jobs.Blocking;
import jobs.CompletableTask;
import jobs.Task;
import jobs.TaskSupport;

public final class ChannelRunner extends CodecRunnable {
    public final Task scope;
    public final io.ktor.utils.io.E_2 channel;

    public ChannelRunner(CompletableTask scope, io.ktor.utils.io.A_2 channel) {
        super();
        this.scope = scope;
        this.channel = channel;
    }

    @Override
    public final void run() {
        // The completion callback is registered before the blocking call, so it is in place while
        // this thread waits.
        RunnerCallback task = new RunnerCallback(0, ChannelRunner.this);
        ((TaskSupport) scope).invokeOnCompletion(task);

        Blocking.runBlocking(new RunnerBlock(ChannelRunner.this, null));
    }
}
