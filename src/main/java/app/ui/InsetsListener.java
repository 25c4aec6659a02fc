package app.ui;

import android.view.View;

public interface InsetsListener {
    /**
     * Returns the insets that should be used after this listener has handled them.
     */
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
