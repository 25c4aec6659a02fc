// Stand-in for http-cio's HttpHeadersMap (invented name io.codec.ChunkIndex): count entries whose
// positions in text are kept in entries, several ints per entry.
package io.codec;

import io.ktor.http.cio.internals.CharArrayBuilder;

public class ChunkIndex {
    public int count;
    public CharArrayBuilder text;
    public int[] entries;
}
