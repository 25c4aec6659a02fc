/*
 * One function over chunk indexes of a ChunkIndex, chosen by kind. Kind 0 steps to the next index
 * and returns null once it reaches count, which can end a sequence. Any other kind maps an index
 * to the slice of text whose bounds entries holds.
 */
package io.codec;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.ktor.http.cio.internals.CharArrayBuilder;

public final class ChunkLambda extends Lambda implements Function1 {
    public final int kind;
    public final ChunkIndex chunkedSource;


    public ChunkLambda(ChunkIndex chunkedSource, int kind) {
        super(1);
        this.kind = kind;
        this.chunkedSource = chunkedSource;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                int newChunkIndex = ((Number) value).intValue() + 1;
                // With count 3, value 1 gives 2 and value 2 gives null.
                return newChunkIndex >= this.chunkedSource.count ? null : Integer.valueOf(newChunkIndex);
            default:
                int chunkIdx = ((Number) value).intValue();
                ChunkIndex source = this.chunkedSource;
                CharArrayBuilder origSource = source.text;

                // The start and end offsets sit 4 and 5 slots after the index, so index 6 reads
                // entries[10] and entries[11].
                int chunkStart = source.entries[chunkIdx + 4];

                int chunkEnd = source.entries[chunkIdx + 5];

                return origSource.subSequence(chunkStart, chunkEnd);
        }
    }
}
