// Stand-in for androidx CoordinatorLayout.LayoutParams as the app's copy has it (invented name
// layout.ChildLayoutParams): anchor is the view the child is anchored to, if any.
package layout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ChildLayoutParams extends CoordinatorLayout.LayoutParams {
    public View anchor;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
