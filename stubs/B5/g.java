// Stand-in for kotlin-stdlib's StringsKt (generated name B5.g): C0 is CharSequence.contains(other).
package B5;

public final class g {

    private g() {
    }

    /** True when [other] occurs in [text], case-sensitive. */
    public static boolean C0(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }
}
