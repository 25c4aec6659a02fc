// Stand-in for Firebase components' Provider (invented name app.inject.Value): gives a value.
package app.inject;

public interface Value<T> {
    T get();
}
