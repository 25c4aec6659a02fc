// Stand-in for a Kotlin no-argument function type (invented name functions.Action): it is
// kotlin.jvm.functions.Function0, invoke().
package functions;

public interface Action extends kotlin.jvm.functions.Function0<Object> {
}
