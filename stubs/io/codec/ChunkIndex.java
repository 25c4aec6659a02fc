// Stand-in for http-cio's HttpHeadersMap (invented name io.codec.ChunkIndex): count entries whose
// positions in text are kept in entries, several ints per entry.
package io.codec;

import text.TextBuffer;

public class ChunkIndex {
    public int count;
    public TextBuffer text;
    public int[] entries;
}
