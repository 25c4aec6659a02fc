// Stand-in for Kotlin's kotlin.jvm.internal.Ref.BooleanRef (a captured, mutable boolean) under the
// invented name internal.BooleanHolder; its field is read and written as value.
package internal;

public final class BooleanHolder {
    public boolean value;
}
