/*
 * Two shared one-argument functions picked by kind. STRING_MAPPER (kind 0) turns a non-null
 * CharSequence into a String. BIT_SCALER (any other kind) multiplies an integer by 8, so 4 becomes
 * 32.
 */
package io.codec;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorLambda extends Lambda implements Function1 {
    public static final SelectorLambda STRING_MAPPER;
    public static final SelectorLambda BIT_SCALER;
    public final int kind;

    public SelectorLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                CharSequence seq = (CharSequence) value;
                // A null input throws here rather than yielding a null string.
                Intrinsics.checkNotNullParameter(seq, "it");
                return seq.toString();
            default:
                return Integer.valueOf(8 * ((Number) value).intValue());
        }
    }
    static {
        STRING_MAPPER = new SelectorLambda(1, 0);
        BIT_SCALER = new SelectorLambda(1, 1);
    }
}
