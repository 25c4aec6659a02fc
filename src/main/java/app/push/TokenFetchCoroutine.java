/*
 * Coroutine body that drives a FirebaseMessaging task and then reports success to a bridge
 * callback. invoke builds a fresh instance for the given completion and runs invokeSuspend at
 * once. invokeSuspend picks a task, passes it to o1.a_2.c, and only after that call returns sends
 * an OK result with no payload to callbackId.
 */
package app.push;

import app.bridge2.Capability;
import app.bridge2.PluginResult;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.concurrent.Executors;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class TokenFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PushNotificationPlugin plugin;
    public final String callbackId;

    public TokenFetchCoroutine(PushNotificationPlugin plugin, String callbackId, Continuation continuation) {
        super(2, continuation);
        this.plugin = plugin;
        this.callbackId = callbackId;
    }

    /**
     * The value argument is ignored; only the plugin, the callbackId and the completion carry
     * over.
     */
    public final Continuation create(Continuation completion, Object value) {
        return new TokenFetchCoroutine(this.plugin, this.callbackId, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        TokenFetchCoroutine tokenFetchCoroutine = (TokenFetchCoroutine) create((Continuation) completion, scope);
        Unit unit = Unit.INSTANCE;
        tokenFetchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with a failed result.
        ResultKt.throwOnFailure(result);
        FirebaseMessaging firebaseMessaging = this.plugin.messaging;
        Intrinsics.checkNotNull(firebaseMessaging);
        D1.q_2 task;
        // When e() returns null, the task comes from o1.a_2.r(null) and nothing is scheduled.
        // Otherwise a D1.h source is filled by F2.q_2 on a newly created executor, and its field a
        // becomes the task.
        if (firebaseMessaging.e() == null) {
            task = o1.a_2.r(null);
        } else {
            D1.h taskSource = new D1.h();
            // The network work runs on its own single-thread executor.
            Executors.newSingleThreadExecutor(new M0.s_2("Firebase-Messaging-Network-Io")).execute(new F2.q_2(firebaseMessaging, taskSource, 1));
            task = taskSource.a;
        }
        o1.a_2.c(task);
        // The result carries no token; only the OK status reaches the callback.
        Capability.sendResult(new PluginResult(PluginResult.Status.OK), this.callbackId);
        return Unit.INSTANCE;
    }
}
