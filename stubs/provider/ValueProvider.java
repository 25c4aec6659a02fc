// Stand-in for javax.inject's Provider as Play services' datatransport runtime uses it (invented
// name provider.ValueProvider): get gives the provided value.
package provider;

public interface ValueProvider {
    Object get();
}
