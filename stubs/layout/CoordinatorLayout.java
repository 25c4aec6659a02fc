// Stand-in for androidx CoordinatorLayout as the app's copy has it (served
// androidx.coordinatorlayout.widget.CoordinatorLayout plus the fields its code reads): E is the last
// insets applied (mLastInsets), F whether the status bar background is drawn
// (mDrawStatusBarBackground).
package layout;

import android.content.Context;

import ui.InsetsSnapshot;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public InsetsSnapshot E;
    public boolean F;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
