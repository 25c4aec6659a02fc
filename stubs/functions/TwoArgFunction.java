// Stand-in for a Kotlin two-argument function type (invented name functions.TwoArgFunction): it is
// kotlin.jvm.functions.Function2, invoke(first, second).
package functions;

public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
