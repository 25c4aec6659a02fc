// Stand-in for a Kotlin no-argument function type (invented name functions.NoArgFunction): it is
// kotlin.jvm.functions.Function0, invoke().
package functions;

public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
