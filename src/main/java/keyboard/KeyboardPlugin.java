/*
 * Capability that answers each exec call by launching a KeyboardCommand coroutine on the main
 * dispatcher, passing it the action, this plugin and the callbackId; the public fields hold a
 * view, the activity and a layout listener.
 */
package keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.bridge2.Capability;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class KeyboardPlugin extends Capability {
    public static final int DEFAULT_TYPE = 0;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public View rootView;
    /**
     * KeyboardLayoutListener reads this for window metrics on every layout pass, so it must be set
     * before layout passes arrive.
     */
    public Activity activity;

    @Override
    public final void exec(String action, String callbackId, JSONObject json) {
        // Handles the action in a coroutine started on the main dispatcher.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new KeyboardCommand(action, this, callbackId, null));
    }

    public KeyboardPlugin() {
        super(0);
    }
}
