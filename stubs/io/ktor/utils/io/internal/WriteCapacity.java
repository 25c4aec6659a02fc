// Stand-in for ktor-io's RingBufferCapacity on the writing side (its generated name is not written
// by any caller; named io.ktor.utils.io.internal.WriteCapacity here): the count of bytes that may
// still be written into a ring buffer.
package io.ktor.utils.io.internal;

public class WriteCapacity {
    public int availableForWrite;

    public WriteCapacity(int capacity) {
        this.availableForWrite = capacity;
    }

    /** Takes all free space when at least minimum bytes are free, and returns it; otherwise 0. */
    public synchronized int tryWriteAtLeast(int minimum) {
        int available = availableForWrite;
        if (available < minimum) {
            return 0;
        }
        availableForWrite = 0;
        return available;
    }

    /** Gives back count bytes of space that were taken but not written. */
    public synchronized void a(int count) {
        availableForWrite += count;
    }
}
