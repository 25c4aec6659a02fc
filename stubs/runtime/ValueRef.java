// Stand-in for Kotlin's kotlin.jvm.internal.Ref.ObjectRef (a captured, mutable reference) under
// the invented name runtime.ValueRef.
package runtime;

public final class ValueRef {
    public Object element;
}
