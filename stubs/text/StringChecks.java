// Stand-in for Kotlin's String.replace(oldValue, newValue) (kotlin.text.StringsKt, invented name
// text.StringChecks); the served kotlin-stdlib does the work.
package text;

public final class StringChecks {
    private StringChecks() {
    }

    /** Every occurrence of oldValue replaced by newValue, case-sensitive. */
    public static String replace(String value, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(value, oldValue, newValue, false);
    }
}
