// Stand-in for a Kotlin one-argument function type (invented name functions.OneArgFunction): it is
// kotlin.jvm.functions.Function1, invoke(argument).
package functions;

public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
