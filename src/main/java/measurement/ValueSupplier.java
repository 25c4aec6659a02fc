/*
 * Source of one flag's value, which RemoteFlag asks when refreshing caches and resolving.
 */
package measurement;

public interface ValueSupplier {
    Object get();
}
