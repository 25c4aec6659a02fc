// Stand-in for the datatransport runtime's executor module factory (invented name
// runtime.SourceFactory): get gives a single-thread executor.
package runtime;

import java.util.concurrent.Executors;

import provider.ValueProvider;

public final class SourceFactory implements ValueProvider {
    public static final SourceFactory INSTANCE = new SourceFactory();

    private SourceFactory() {
    }

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
