// Stand-in for a Kotlin two-argument function type (invented name functions.BiMapper): it is
// kotlin.jvm.functions.Function2, invoke(first, second).
package functions;

public interface BiMapper extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
