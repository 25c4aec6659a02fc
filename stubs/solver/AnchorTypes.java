// Stand-in for ConstraintLayout's ConstraintAnchor.Type switch map (invented name solver.AnchorTypes).
// The generated code names anchor types by 1-based codes (1 NONE, 2 LEFT, 3 TOP, 4 RIGHT, 5 BOTTOM,
// 6 BASELINE, 7 CENTER, 8 CENTER_X, 9 CENTER_Y); a switch reads them by their ordinal.
package solver;

public final class AnchorTypes {
    public static final int LEFT = 2;
    public static final int TOP = 3;
    public static final int RIGHT = 4;
    public static final int BOTTOM = 5;

    private AnchorTypes() {
    }

    public static int ordinalOf(int code) {
        if (code < 1 || code > 9) {
            throw new IllegalArgumentException("Unknown anchor type " + code);
        }
        return code - 1;
    }
}
