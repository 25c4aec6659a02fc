// Stand-in for Play services' Preconditions (com.google.android.gms.common.internal.Preconditions;
// invented name common.Checks, also imported as util., checks., internal. and preconditions.Checks,
// whose imports point here).
package common;

public final class Checks {
    private Checks() {
    }

    /** Throws NullPointerException for null; returns the value otherwise. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Same as checkNotNull, under the name other callers use. */
    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    /** Throws IllegalArgumentException for a null or empty string; returns it otherwise. */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Throws IllegalStateException with message when the expression is false. */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
