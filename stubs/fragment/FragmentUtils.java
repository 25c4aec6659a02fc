// Stand-in for androidx.fragment's SpecialEffectsController.Operation.State.applyState (invented name
// fragment.FragmentUtils): 0 removes the view from its parent, 1 shows it, 2 hides it (gone),
// 3 makes it invisible.
package fragment;

import android.view.View;
import android.view.ViewGroup;

public final class FragmentUtils {
    public static final int REMOVED = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;
    public static final int INVISIBLE = 3;

    private FragmentUtils() {
    }

    public static void applyState(View view, int state) {
        if (view == null) {
            return;
        }
        switch (state) {
            case REMOVED:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case VISIBLE:
                view.setVisibility(View.VISIBLE);
                return;
            case GONE:
                view.setVisibility(View.GONE);
                return;
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
