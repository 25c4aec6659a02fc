/*
 * Returns the value of a Lazy, cast to PacketInput. Every kind does the same, so the first call
 * initializes the Lazy and later calls reuse its value.
 */
package io.codec;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import packet.PacketInput;

import kotlin.jvm.internal.Lambda;

public final class LazyValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Lazy lazy;

    public LazyValueSupplier(Lazy lazyValue, int kind) {
        super(0);
        this.kind = kind;
        lazy = lazyValue;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (PacketInput) lazy.getValue();
            default:
                return (PacketInput) lazy.getValue();
        }
    }
}
