// Stand-in for androidx.core's ViewCompat API 28 helpers (invented name app.ui.ViewProperties):
// the accessibility pane title and the screen-reader-focusable flag, read and written on the
// platform view.
package app.ui;

import android.view.View;

public final class ViewProperties {
    private ViewProperties() {
    }

    public static CharSequence getText(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setText(View view, CharSequence text) {
        view.setAccessibilityPaneTitle(text);
    }

    public static Boolean getFlag(View view) {
        return view.isScreenReaderFocusable();
    }

    public static void setFlag(View view, Boolean flag) {
        view.setScreenReaderFocusable(flag);
    }
}
