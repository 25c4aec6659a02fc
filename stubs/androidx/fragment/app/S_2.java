// Stand-in for androidx.fragment's SpecialEffectsController.Operation (generated name
// androidx.fragment.app.S_2): a is the final state (FragmentUtils' codes), c the fragment, whose
// view is V.
package androidx.fragment.app;

import android.view.View;

public class S_2 {
    /** The operation's fragment; V is its view. */
    public static final class Target {
        public View V;
    }

    public int a;
    public final Target c;

    public S_2(int finalState, Target fragment) {
        this.a = finalState;
        this.c = fragment;
    }
}
