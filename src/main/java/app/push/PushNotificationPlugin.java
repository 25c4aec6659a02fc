/*
 * Carries push-notification data from Android intents to bridge callbacks. One shared instance is
 * built when the class loads. It takes the FirebaseMessaging instance, the NotificationManager and
 * any notification extras of the current activity's launch intent, so an activity must already be
 * held in Capability.activityRef before the class is first used. exec hands each command to
 * CommandCoroutine, and onNewIntent pushes later notification data to the registered listener id.
 * onResume and onStop toggle the resumed flag.
 */
package app.push;

import app.bridge2.Capability;
import app.bridge2.PluginResult;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;
import androidx.core.content.ContextCompat;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.Iterator;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotificationPlugin extends Capability {
    public static final PushNotificationPlugin instance = new PushNotificationPlugin();
    public final NotificationManager notificationManager;
    public String lastEventName;
    public String pendingToken;
    /**
     * Callback id that onNewIntent sends notification data to; while it is null, notification
     * intents are dropped.
     */
    public String listenerId;
    public final FirebaseMessaging messaging;
    /**
     * FCM extras of the launching intent as JSON, or null when that intent carried none.
     */
    public JSONObject initialData;
    public boolean resumed;
    public boolean ready;

    public PushNotificationPlugin() {
        super(0);
        H2.c_2 messagingState = FirebaseMessaging.k;
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        messaging = firebaseMessaging;
        Activity activity = Capability.activityRef.get();
        Intrinsics.checkNotNull(activity);
        notificationManager = ContextCompat.getSystemService(activity, NotificationManager.class);
        Activity currentActivity = Capability.activityRef.get();
        Intrinsics.checkNotNull(currentActivity);
        Intent intent = currentActivity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        initialData = extractNotificationData(intent);
    }

    /**
     * Returns null when the intent has no extras, when neither key is present, or when a
     * JSONException is thrown. Each extra is read with getString, so a non-string value reads as
     * null and JSONObject.put drops it: extras {google.message_id: "m1", count: 3} give
     * {"google.message_id":"m1"}.
     */
    public static JSONObject extractNotificationData(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras == null) return null;

        // Only intents carrying FCM message extras are treated as notifications.
        if (extras.containsKey("google.message_id") || extras.containsKey("google.sent_time")) {
            try {
                JSONObject jsonObject = new JSONObject();

                Set<String> keys = extras.keySet();
                Iterator<String> iter = keys.iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    jsonObject.put(key, extras.getString(key));
                }
                return jsonObject;
            } catch (JSONException exception) {
                Log.e("PUSH NOTIFICATIONS CAPABILITY", "getNotificationData", exception);
            }
        }
        return null;
    }

    @Override
    public final void exec(String localName, String bridgedName, JSONObject args) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Returns at once; the command runs later in a new scope on the main dispatcher, with the
        // local name, this plugin, the bridged name and the args.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommandCoroutine(localName, this, bridgedName, args, null));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        JSONObject data = extractNotificationData(intent);
        // The listener id is read from the shared instance, not from this object.
        PushNotificationPlugin plugin = instance;
        if (plugin == null || data == null) {
            return;
        }
        String id = plugin.listenerId;
        if (id == null) {
            return;
        }
        // Forward the notification data to the registered listener and keep its callback open.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, data);
        pluginResult.keepCallback = true;
        Capability.sendResult(pluginResult, id);
    }

    @Override
    public final void onResume() {
        // Set true here and cleared in onStop, so it is true only between these two callbacks.
        resumed = true;
    }

    @Override
    public final void onStop() {
        resumed = false;
    }
}
