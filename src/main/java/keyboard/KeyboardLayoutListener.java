/*
 * Watches layout passes of a view to report the on-screen keyboard. Each pass derives the keyboard
 * height in dp from the window metrics and the visible frame, compares it with the height from the
 * previous pass, and sends a "show" or "hide" event through Capability.sendResult to one
 * callbackId. The activity comes from the owning KeyboardPlugin, and previousHeight is the only
 * state carried from one pass to the next.
 */
package keyboard;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String callbackId;
    public final View view;
    public final float density;
    public final KeyboardPlugin plugin;

    /**
     * Height in dp from the last pass, starting at 0; it is updated on every pass, even when no
     * event is sent.
     */
    public int previousHeight;

    public KeyboardLayoutListener(View view, KeyboardPlugin plugin, float density, String callbackId) {
        this.view = view;
        this.density = density;
        this.plugin = plugin;
        this.callbackId = callbackId;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            Rect visibleFrame = new Rect();
            view.getWindowVisibleDisplayFrame(visibleFrame);
            int bottom = visibleFrame.bottom;
            WindowMetrics windowMetrics = plugin.activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets systemBars = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            Rect bounds = windowMetrics.getBounds();
            // Keyboard height in dp: window height without system bars, minus the visible frame's bottom.
            int keyboardHeight = (int) ((bounds.height() - systemBars.top - systemBars.bottom - bottom) / density);
            // Example: bounds of 2400 px, bars of 80 and 120, visible bottom 1400 and density 2.5
            // give 800 / 2.5 = 320 dp, so "show" is sent; any later different height above 100
            // sends "show" again.
            if (keyboardHeight > 100 && keyboardHeight != previousHeight) {
                JSONObject event = new JSONObject();
                event.put("event", "show");
                event.put("keyboardHeight", keyboardHeight);
                PluginResult showResult = new PluginResult(1, event);
                showResult.keepCallback = true;
                Capability.sendResult(showResult, callbackId);
            } else if (keyboardHeight != previousHeight && (previousHeight - keyboardHeight) > 100) {
                JSONObject event = new JSONObject();
                event.put("event", "hide");
                PluginResult hideResult = new PluginResult(1, event);
                hideResult.keepCallback = true;
                Capability.sendResult(hideResult, callbackId);
            }
            previousHeight = keyboardHeight;
        } catch (JSONException e) {
            // onGlobalLayout cannot declare the JSONException that put may throw, so it is
            // rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
