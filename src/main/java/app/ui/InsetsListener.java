/*
 * Maps the insets offered to view v to the insets snapshot it returns.
 */
package app.ui;

import android.view.View;

import ui.InsetsSnapshot;

public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets);
}
