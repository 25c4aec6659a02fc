// Stand-in for the datatransport runtime's generated component (invented name
// runtime.RuntimeComponent): the providers AppServiceBridge.createComponents wires.
package runtime;

import factory.ContextFactory;

import holder.ContextHolder;

import provider.ValueProvider;

public final class RuntimeComponent {
    public ValueProvider sourceProvider;
    public ContextHolder contextHolder;
    public ValueProvider factoryProvider;
    public ContextFactory nameFactory;
    public ValueProvider storeProvider;
    public ValueProvider runtimeProvider;
}
