// Stand-in for the completion handler ChannelRunner registers on its scope (invented name
// io.codec.RunnerCallback, a kind-switched lambda). What it does when the scope completes is not
// part of this project, so it reports that.
package io.codec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RunnerCallback implements Function1<Throwable, Unit> {
    public final int kind;
    public final ChannelRunner runner;

    public RunnerCallback(int kind, ChannelRunner runner) {
        this.kind = kind;
        this.runner = runner;
    }

    @Override
    public Unit invoke(Throwable cause) {
        throw new UnsupportedOperationException("RunnerCallback kind " + kind);
    }
}
