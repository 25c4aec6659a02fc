// Stand-in for Kotlin's kotlin.Lazy under the invented name core.LazyValue: a value computed on
// first getValue().
package core;

public interface LazyValue extends kotlin.Lazy {
}
