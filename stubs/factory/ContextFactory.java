// Stand-in for the datatransport runtime's factories that read the Context holder (invented name
// factory.ContextFactory; kind 0 the creation-context factory, kind 1 the backend registry's
// name source): get gives the holder's Context.
package factory;

import holder.ContextHolder;

import provider.ValueProvider;

public final class ContextFactory implements ValueProvider {
    public final ContextHolder holder;
    public final int kind;

    public ContextFactory(ContextHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return holder.get();
    }
}
