/*
 * Tests whether the entries slot of a ChunkIndex at the given index equals the expected type,
 * returning a Boolean. With expected 2 and entries[5] equal to 2, input 5 gives true.
 */
package io.codec;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TypeMatchPredicate extends Lambda implements Function1 {
    public final ChunkIndex source;
    public final int expected;

    public TypeMatchPredicate(ChunkIndex chunks, int type) {
        super(1);
        source = chunks;
        expected = type;
    }

    @Override
    public final Object invoke(Object value) {
        int index = ((Number) value).intValue();
        return source.entries[index] == expected;
    }
}
