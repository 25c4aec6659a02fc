// Stand-in for the suspend block ChannelRunner runs blocking (invented name io.codec.RunnerBlock).
// Its body is not part of this project: SuspendBlock's resume reports that.
package io.codec;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import suspend.SuspendBlock;

public final class RunnerBlock extends SuspendBlock implements Function2<Object, Object, Object> {
    public final ChannelRunner runner;

    public RunnerBlock(ChannelRunner runner, Continuation completion) {
        super(2, completion);
        this.runner = runner;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new RunnerBlock(runner, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RunnerBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }
}
