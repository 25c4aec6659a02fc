/*
 * Holds six shared Key constants, created once when the class loads, so every user refers to the
 * same instances.
 */
package app.pipeline;

import keys.Key;

public abstract class AttributeKeys {
    public static final Key requestKey = new Key();

    public static final Key responseKey = new Key();

    public static final Key clientKey = new Key();

    public static final Key executionKey = new Key();

    public static final Key contentKey = new Key();

    public static final Key timeoutKey = new Key();

}
