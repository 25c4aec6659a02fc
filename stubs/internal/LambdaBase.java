// Stand-in for Kotlin's kotlin.jvm.internal.Lambda (the base of compiled lambdas; constructed
// with its arity) under the invented name internal.LambdaBase.
package internal;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
