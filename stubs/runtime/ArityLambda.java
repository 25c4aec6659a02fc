// Stand-in for Kotlin's kotlin.jvm.internal.Lambda (the base of compiled lambdas; constructed
// with its arity) under the invented name runtime.ArityLambda.
package runtime;

public abstract class ArityLambda extends kotlin.jvm.internal.Lambda<Object> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
