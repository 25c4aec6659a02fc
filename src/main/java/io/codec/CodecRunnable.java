/*
 * Declares the single run method that this package's tasks implement.
 */
package io.codec;

public abstract class CodecRunnable {
    public abstract void run();
}
