package io.codec;

import core.UnitValue;

import functions.Producer;

import runtime.ArityLambda;

public final class ActionLambda extends ArityLambda implements Producer {
    public final ChannelRunner channel;
    public final int kind;

    public ActionLambda(ChannelRunner runner, int kind) {
        super(0);
        this.kind = kind;
        channel = runner;
    }

    @Override
    public final Object produce() {
        // Both kinds run the channel and return UnitValue, so kind does not change the behaviour.
        switch (kind) {
            case 0:
                channel.run();
                return UnitValue.INSTANCE;
            default:
                channel.run();
                return UnitValue.INSTANCE;
        }
    }
}
