// Stand-in for androidx.core's WindowInsetsCompat (invented name ui.InsetsSnapshot), the insets
// value that app.ui.InsetsListener takes and returns.
package ui;

public class InsetsSnapshot {
    /** The inset values; none until set. */
    public InsetsState state = new InsetsState(0, 0, 0, 0);

    public int getSystemWindowInsetTop() {
        return state.top;
    }
}
