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

/**
 * Listens for layout changes and reports keyboard show and hide events to the callback, keeping
 * the callback open so later events can reuse it.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String callbackId;
    public final View view;
    public final float density;
    public final KeyboardPlugin plugin;

    public int previousHeight;

    public KeyboardLayoutListener(View view, KeyboardPlugin keyboardPlugin, float f, String str) {
        this.view = view;
        this.density = f;
        this.plugin = keyboardPlugin;
        this.callbackId = str;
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
            int theKeyboardHeight = (int) ((bounds.height() - systemBars.top - systemBars.bottom - bottom) / density);
            // Heights of 100 dp or less count as no keyboard; a show is sent only when the height
            // changed, so repeated layouts at one height send nothing.
            if (theKeyboardHeight > 100 && theKeyboardHeight != previousHeight) {
                JSONObject map = new JSONObject();
                map.put("event", "show");
                map.put("keyboardHeight", theKeyboardHeight);
                PluginResult keepCallbackResult = new PluginResult(1, map);
                keepCallbackResult.keepCallback = true;
                Capability.sendResult(keepCallbackResult, callbackId);
            } else if (theKeyboardHeight != previousHeight && (previousHeight - theKeyboardHeight) > 100) {
                JSONObject map = new JSONObject();
                map.put("event", "hide");
                PluginResult pluginResult = new PluginResult(1, map);
                pluginResult.keepCallback = true;
                Capability.sendResult(pluginResult, callbackId);
            }
            // Updated on every layout, including ones that sent nothing, so each comparison is
            // against the last measured height.
            previousHeight = theKeyboardHeight;
        } catch (JSONException e) {
            // JSONException is checked, but onGlobalLayout cannot declare it, so it is rethrown
            // unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
