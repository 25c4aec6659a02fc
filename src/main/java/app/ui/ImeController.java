/*
 * Shows the on-screen keyboard and then moves focus to an editor. showIme uses insetsController if
 * it is set, otherwise the host view's own controller, and skips the keyboard when neither exists;
 * focusEditor runs either way.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import base.TypedBase;
import tasks.DispatchRunnable;

public final class ImeController extends TypedBase {

    public final View rootView;
    public View hostView;
    public WindowInsetsController insetsController;

    public ImeController(View rootView) {
        super(12);
        this.rootView = rootView;
    }

    public final void showIme() {
        View host = hostView;
        if (host != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ((InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
        }
        WindowInsetsController wic = insetsController;
        if (wic == null) {
            wic = host != null ? host.getWindowInsetsController() : null;
        }
        if (wic != null) {
            wic.show(WindowInsets.Type.ime());
        }
        focusEditor();
    }

    // Focuses the root view if it is an editor, otherwise uses the current focus, and posts a task to it.
    public final void focusEditor() {
        View root = this.rootView;
        // With no root view, nothing is focused or posted.
        if (root == null) return;

        final View target;
        if (root.isInEditMode() || root.onCheckIsTextEditor()) {
            target = root;
            target.requestFocus();
        } else {
            // When the root is not an editor, focus stays where it is and the view that already
            // has focus in the window is used.
            target = root.getRootView().findFocus();
        }

        View focus;
        focus = target != null ? target : root.getRootView().findViewById(android.R.id.content);
        // The task is posted only when the chosen view's window has focus, so a call while the
        // window lacks focus does nothing.
        if (focus != null && focus.hasWindowFocus()) {
            focus.post(new DispatchRunnable(5, focus));
        }
    }
}
