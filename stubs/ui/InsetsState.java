// Stand-in for the values behind androidx.core's WindowInsetsCompat (invented name ui.InsetsState):
// the system window insets in pixels.
package ui;

public final class InsetsState {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsState(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** True when any side has a non-zero inset. */
    public boolean hasInsets() {
        return left != 0 || top != 0 || right != 0 || bottom != 0;
    }
}
