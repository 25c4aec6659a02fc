// Stand-in for androidx.core's posted keyboard runnables (generated merged name
// tasks.DispatchRunnable); kind 5 asks the input method manager to show the soft input for the view.
package tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                View view = (View) target;
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("DispatchRunnable kind " + kind);
        }
    }
}
