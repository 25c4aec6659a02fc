package io.codec;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda implements Function0 {
    public final ChannelRunner channel;
    public final int kind;

    public ActionLambda(ChannelRunner runner, int kind) {
        super(0);
        this.kind = kind;
        channel = runner;
    }

    @Override
    public final Object invoke() {
        // Both kinds run the channel and return Unit, so kind does not change the behaviour.
        switch (kind) {
            case 0:
                channel.run();
                return Unit.INSTANCE;
            default:
                channel.run();
                return Unit.INSTANCE;
        }
    }
}
