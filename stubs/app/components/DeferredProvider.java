// Stand-in for Firebase components' OptionalProvider (invented name app.components.DeferredProvider):
// delegate is EMPTY until a value is provided once; handler waits for that value.
package app.components;

import app.inject.Value;

import java.util.function.Consumer;

public final class DeferredProvider {
    public static final Value EMPTY = () -> null;

    public volatile Value delegate = EMPTY;
    public volatile Consumer<Value> handler;
}
