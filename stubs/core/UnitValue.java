// Stand-in for Kotlin's kotlin.Unit under the invented name core.UnitValue (lang.UnitValue's import
// points here): INSTANCE is kotlin.Unit.INSTANCE itself.
package core;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
