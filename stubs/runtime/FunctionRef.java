// Stand-in for Kotlin's kotlin.jvm.internal.FunctionReference (a compiled function reference such
// as ::foo) under the invented name runtime.FunctionRef.
package runtime;

public abstract class FunctionRef extends kotlin.jvm.internal.FunctionReference {
    public FunctionRef(int arity) {
        super(arity);
    }
}
