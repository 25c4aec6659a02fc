/*
 * Reacts to the Android binding callbacks for the billing service and keeps the shared client's
 * state in step with them. Each callback reads or changes client.state only while holding
 * client.lock, and calls the listener, logger or owner only after releasing it. A connection
 * stores the service interface and then schedules a TimeoutTask with a 30000 ms limit. A dead
 * binding or a disconnection logs an event, drops the state to 0 and clears the owner's connecting
 * flag. Once the state is 3, no result reaches the listener and the state is left as it is.
 */
package app.billing;

import common.ConnectionListener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.play_billing.O1;
import com.google.android.gms.internal.play_billing.P1_2;
import com.google.android.gms.internal.play_billing.S1_2;
import com.google.android.gms.internal.play_billing.T1;
import com.google.android.gms.internal.play_billing.V1_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.l2_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.u0_2;

import app.cache.BillingClientImpl;
import tasks.TimeoutCallback;

public final class BillingServiceConnection implements ServiceConnection {

    public final BillingClient client;
    public final ConnectionListener listener;

    public BillingServiceConnection(BillingClient client, ConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * The state check holds the lock, but the listener runs after the lock is released, so the
     * state can change between the check and the callback.
     */
    public final void deliverResult(BillingResult result) {
        Object lock = client.lock;
        synchronized (lock) {
            if (client.state == 3) {
                return;
            }
        }
        listener.onSetupFinished(result);
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        u0_2.f("BillingClient", "Billing service died.");
        try {
            // Picks the log event: state 1 builds a detailed event with code 6 and reason 122, and
            // any other state builds a plain event.
            boolean connected = false;
            Object lock = client.lock;
            synchronized (lock) {
                if (client.state == 1) { connected = true; }
            }
            if (connected) {
                O1 builder = P1_2.t();
                builder.f(6);
                S1_2 reason = T1.t();
                reason.f(122);
                builder.e(reason);
                P1_2 event = (P1_2) builder.b();
                ((M1_2) client.logger).W(event);
            }
            else {
                V1_2 event = V1_2.p();
                ((M1_2) client.logger).Y(event);
            }
        } catch (Throwable t) {
            // A logging failure is only reported, so the state reset below still runs.
            u0_2.g("BillingClient", "Unable to log.", t);
        }
        boolean shouldReset = false;
        Object lock = client.lock;
        synchronized (lock) {
            // Only a state other than 0 or 3 is reset, so a second death while already at 0
            // changes nothing and leaves the owner alone.
            if (!(client.state == 3)) {
                if (!(client.state == 0)) {
                    client.setState(0);
                    client.reset();
                    shouldReset = true;
                }
            }
        }
        // Runs only when this call did the reset, and outside the lock.
        if (shouldReset) {
            ConnectionListener cb = listener;
            String tag = "PURCHASE CAPABILITY";
            Log.d(tag, "startServiceConnection() -> Disconnected");
            ((BillingClientImpl) cb.owner).connecting = false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        u0_2.e("BillingClient", "Billing service connected.");
        Object lock = client.lock;
        synchronized (lock) {
            // A binding that arrives after the state became 3 is ignored, and client.service stays
            // as it was.
            if (client.state == 3) {
                return;
            }
            // Touches the stub class before the interface lookup.
            int ignored = m2_2.c;
            n2_2 service;
            // A null binder stores a null service. Otherwise an in-process n2_2 is used directly,
            // and any other binder is wrapped in an l2_2 proxy with the same descriptor.
            if (binder == null) {
                service = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
                service = local instanceof n2_2 ? (n2_2) local
                        : new l2_2(binder, "com.android.vending.billing.IInAppBillingService", 1);
            }
            client.service = service;
        }

        TimeoutTask task = new TimeoutTask(this);
        TimeoutCallback callback = new TimeoutCallback(3, this);
        // Falls back to an error result when no task is returned.
        if (BillingClient.scheduleTimeout(task, 30000L, callback, client.getHandler(), client.getExecutor()) == null) {
            // If scheduling returns null, setup fails at once: the unavailable result is logged
            // with codes 25 and 6, then passed to deliverResult, which still drops it when the
            // state is 3.
            BillingResult result = client.unavailableResult();
            client.logEvent(25, 6, result);
            deliverResult(result);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        u0_2.f("BillingClient", "Billing service disconnected.");
        try {
            // Same choice as in onBindingDied, but with reason 121 for the detailed event.
            boolean connected = false;
            Object lock = client.lock;
            synchronized (lock) {
                if (client.state == 1) { connected = true; }
            }
            if (connected) {
                O1 builder = P1_2.t();
                builder.f(6);
                S1_2 reason = T1.t();
                reason.f(121);
                builder.e(reason);
                P1_2 event = (P1_2) builder.b();
                ((M1_2) client.logger).W(event);
            }
            else {
                i2_2 event = i2_2.p();
                ((M1_2) client.logger).a0(event);
            }
        } catch (Throwable t) {
            u0_2.g("BillingClient", "Unable to log.", t);
        }
        boolean shouldReset = false;
        Object lock = client.lock;
        synchronized (lock) {
            // Unlike onBindingDied, any state but 3 is set to 0, even one already at 0, and
            // client.reset() is not called.
            if (!(client.state == 3)) {
                client.setState(0);
                shouldReset = true;
            }
        }
        if (shouldReset) {
            ConnectionListener cb = listener;
            String tag = "PURCHASE CAPABILITY";
            Log.d(tag, "startServiceConnection() -> Disconnected");
            ((BillingClientImpl) cb.owner).connecting = false;
        }
    }
}
