package app.push;

import app.bridge2.Capability;
import app.bridge2.PluginResult;
import android.util.Log;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONObject;
import suspend.SuspendBlock;

/**
 * Runs one PushNotifications command on the scope PushNotificationPlugin.exec launches it in, and
 * answers callbackId:
 * getToken (the messaging token), deleteToken (through TokenFetchCoroutine), addListener (the
 * callback kept for notifications; a notification that launched the app is sent to it at once),
 * hasPermission and removeAllDeliveredNotifications. Any other action answers InvalidAction (7).
 */
public final class CommandCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final String action;
    public final PushNotificationPlugin plugin;
    public final String callbackId;
    public final JSONObject args;

    public CommandCoroutine(String action, PushNotificationPlugin plugin, String callbackId, JSONObject args, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.plugin = plugin;
        this.callbackId = callbackId;
        this.args = args;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // Each start gets its own instance carrying the same command and callback.
        return new CommandCoroutine(action, plugin, callbackId, args, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the command at once; the value returned here is what the caller gets.
        return ((CommandCoroutine) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the result is rethrown before any command runs.
        ResultKt.throwOnFailure(result);
        // Listener state lives on the static instance, which onNewIntent reads.
        PushNotificationPlugin listenerOwner = PushNotificationPlugin.instance;
        // Set for every action, including unknown ones.
        plugin.lastEventName = action;
        switch (action) {
            case "getToken":
                // Play services' await refuses the main thread: the wait runs on the Default
                // dispatcher that exec names (Dispatchers.Default); sendResult hands the answer to the main thread.
                Dispatchers.getDefault().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                    String token = (String) o1.a_2.c(plugin.messaging.getToken());
                    // The token is stored before the page is answered.
                    plugin.pendingToken = token;
                    Capability.sendResult(new PluginResult(PluginResult.Status.OK, token), callbackId);
                });
                break;
            case "deleteToken":
                // Cleared at once, before the deletion has run.
                plugin.pendingToken = null;
                // Waits off the main thread as getToken does, and answers callbackId itself.
                Dispatchers.getDefault().dispatch(EmptyCoroutineContext.INSTANCE, () -> new TokenFetchCoroutine(plugin, callbackId, null).invoke(null, null));
                break;
            case "addListener": {
                // A later addListener replaces this callback; only the latest one receives
                // notifications.
                listenerOwner.listenerId = callbackId;
                listenerOwner.ready = true;
                JSONObject data = listenerOwner.initialData;
                if (data != null) {
                    // Delivered once: the notification that launched the app.
                    listenerOwner.initialData = null;
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, data);
                    pluginResult.keepCallback = true;
                    Capability.sendResult(pluginResult, callbackId);
                } else {
                    // Nothing to deliver yet; the callback stays open for later notifications.
                    PluginResult pluginResult = new PluginResult(0);
                    // keepCallback keeps the page's callback open after this answer.
                    pluginResult.keepCallback = true;
                    Capability.sendResult(pluginResult, callbackId);
                }
                break;
            }
            case "hasPermission":
                // Without a notification manager the answer is false.
                Capability.sendResult(new PluginResult(plugin.notificationManager != null && plugin.notificationManager.areNotificationsEnabled()), callbackId);
                break;
            case "removeAllDeliveredNotifications":
                if (plugin.notificationManager != null) {
                    plugin.notificationManager.cancelAll();
                }
                // Answered OK even when there was no manager to clear.
                Capability.sendResult(new PluginResult(PluginResult.Status.OK), callbackId);
                break;
            default:
                Log.w("PUSH NOTIFICATIONS CAPABILITY", "Unknown action: " + action);
                Capability.sendResult(new PluginResult(7, "Invalid action: " + action), callbackId);
                break;
        }
        // Returns at once; getToken and deleteToken answer later from a Default thread.
        return Unit.INSTANCE;
    }
}
