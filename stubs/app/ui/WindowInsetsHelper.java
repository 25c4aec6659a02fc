// Stand-in for androidx.core's WindowInsetsControllerCompat (invented name app.ui.WindowInsetsHelper):
// hands on to it.
package app.ui;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowInsetsHelper {
    public final WindowInsetsControllerCompat controller;

    public WindowInsetsHelper(Window window, View view) {
        this.controller = new WindowInsetsControllerCompat(window, view);
    }

    /** True gives dark status bar icons for a light status bar. */
    public final void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}
