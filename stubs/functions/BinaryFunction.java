// Stand-in for a Kotlin two-argument function type (invented name functions.BinaryFunction): it is
// kotlin.jvm.functions.Function2, invoke(first, second).
package functions;

public interface BinaryFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
