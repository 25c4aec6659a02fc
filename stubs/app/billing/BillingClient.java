// Stand-in for Play Billing's BillingClientImpl (invented name app.billing.BillingClient).
// It talks to the Play Store's billing service (n2_2) when the device has one: the bind intent
// "com.android.vending.billing.InAppBillingService.BIND" must resolve to a service. Where none
// does (as here), setup answers BILLING_UNAVAILABLE and every later call SERVICE_DISCONNECTED, so
// nothing is ever paid. Only a service that a test itself registers for that intent changes this.
// States: 0 disconnected, 1 connecting, 2 connected, 3 closed.
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.cache.CacheListener;
import app.measurement.task.DispatchTask;
import app.support.PurchaseData;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.u0_2;

import common.ConnectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Imitates the Play Billing client: it binds the Play Store's billing service, then makes its
 * blocking calls through n2_2 on a single-thread executor, and posts results and timeouts through
 * a main-thread handler. Each async method first checks isReady(), then hands a DispatchTask to
 * scheduleTimeout, which cancels the task and runs the timeout action once 95 percent of the given
 * time has passed. The state and the service reference are guarded by lock, and the executor by
 * the instance monitor. The Play Billing library starts the purchase screen through its own proxy
 * activity, but here the screen goes through the activity's result registry, and its outcome comes
 * back in onFlowResult.
 */
public class BillingClient extends PurchaseManager {
    public static final int API_VERSION = 3;

    public final Object lock = new Object();
    public int state;
    public n2_2 service;
    /** Billing event logger (M1_2 in its billing-logger role). */
    public final Object logger;
    public final Context context;
    public final PurchasesUpdatedListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private BillingServiceConnection connection;

    public BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = purchasesListener;
        this.logger = new M1_2(this, 40, null);
    }

    public void setState(int state) {
        synchronized (lock) {
            this.state = state;
        }
    }

    /** Drops the service and its binding (after the binding died). */
    public void reset() {
        BillingServiceConnection bound;
        synchronized (lock) {
            service = null;
            bound = connection;
            connection = null;
        }
        if (bound != null) {
            try {
                context.unbindService(bound);
            } catch (RuntimeException e) {
                u0_2.g("BillingClient", "There was an exception while unbinding the service.", e);
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "PlayBillingLibrary"));
        }
        return executor;
    }

    /** The answer for a call that could not be started. */
    public BillingResult unavailableResult() {
        synchronized (lock) {
            return (state == 0 || state == 3) ? BillingConstants.DISCONNECTED_RESULT : BillingConstants.ERROR_RESULT;
        }
    }

    /** Records a failed call: reason, operation and its result. */
    public void logEvent(int reason, int operation, BillingResult result) {
        u0_2.e("BillingClient", "Billing event: reason " + reason + ", operation " + operation + ", " + result);
    }

    /** Same as logEvent. */
    public void logResult(int reason, int operation, BillingResult result) {
        logEvent(reason, operation, result);
    }

    /**
     * Runs task on the executor; when it has not finished after the timeout, cancels it and runs
     * onTimeout. Null when the task could not be started.
     */
    public static Future<?> scheduleTimeout(Runnable task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    u0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMs * 0.95d));
            return future;
        } catch (Exception e) {
            u0_2.g("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public boolean isReady() {
        synchronized (lock) {
            return state == 2 && service != null;
        }
    }

    /** Binds the billing service; the listener gets the setup result. */
    public void startConnection(ConnectionListener listener) {
        synchronized (lock) {
            if (state == 2 && service != null) {
                u0_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                listener.onSetupFinished(BillingConstants.OK_RESULT);
                return;
            }
            if (state == 1) {
                listener.onSetupFinished(new BillingResult(5, "Client is already in the process of connecting to billing service."));
                return;
            }
            if (state == 3) {
                listener.onSetupFinished(new BillingResult(5, "Client was already closed and can't be reused. Please create another instance."));
                return;
            }
            state = 1;
        }
        u0_2.e("BillingClient", "Starting in-app billing setup.");
        BillingServiceConnection bound = new BillingServiceConnection(this, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty() && services.get(0).serviceInfo != null) {
            intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
            synchronized (lock) {
                connection = bound;
            }
            if (context.bindService(intent, bound, Context.BIND_AUTO_CREATE)) {
                u0_2.e("BillingClient", "Service was bonded successfully.");
                return;
            }
            synchronized (lock) {
                connection = null;
            }
            u0_2.f("BillingClient", "Connection to Billing service is blocked.");
        }
        setState(0);
        u0_2.e("BillingClient", "Billing service unavailable on device.");
        BillingResult result = BillingConstants.UNAVAILABLE_RESULT;
        logEvent(41, 6, result);
        listener.onSetupFinished(result);
    }

    /** Closes the client for good. */
    public void endConnection() {
        setState(3);
        reset();
        ExecutorService current;
        synchronized (this) {
            current = executor;
            executor = null;
        }
        if (current != null) {
            current.shutdownNow();
        }
    }

    /** Loads the products; the handler gets them, or the failure and an empty list. */
    public void queryProducts(PurchaseRecord record, PurchaseHandler handler) {
        if (!isReady()) {
            BillingResult result = BillingConstants.DISCONNECTED_RESULT;
            logEvent(2, 7, result);
            new DispatchConsumer(0, handler).accept(result);
            return;
        }
        Runnable onTimeout = () -> {
            logEvent(24, 7, BillingConstants.FAILURE_RESULT);
            new DispatchConsumer(0, handler).accept(BillingConstants.FAILURE_RESULT);
        };
        if (scheduleTimeout(new DispatchTask(this, record, handler, 2), 30000L, onTimeout, this.handler, getExecutor()) == null) {
            BillingResult result = unavailableResult();
            logEvent(25, 7, result);
            new DispatchConsumer(0, handler).accept(result);
        }
    }

    /** Consumes a purchase; the consumer gets the result and the purchase token. */
    public void consumeAsync(PurchaseData data, PurchaseConsumer consumer) {
        if (!isReady()) {
            BillingResult result = BillingConstants.DISCONNECTED_RESULT;
            logEvent(2, 4, result);
            new PurchaseResultConsumer(data, consumer).accept(result);
            return;
        }
        if (scheduleTimeout(new DispatchTask(this, data, consumer, 3), 30000L, new DispatchTask(this, consumer, data, 1), this.handler, getExecutor()) == null) {
            BillingResult result = unavailableResult();
            logEvent(25, 4, result);
            new PurchaseResultConsumer(data, consumer).accept(result);
        }
    }

    /** Acknowledges a purchase; the listener gets the result. */
    public void acknowledgeAsync(PurchaseData data, Listener listener) {
        if (!isReady()) {
            BillingResult result = BillingConstants.DISCONNECTED_RESULT;
            logEvent(2, 3, result);
            new DispatchConsumer(1, listener).accept(result);
            return;
        }
        Runnable onTimeout = () -> {
            logEvent(24, 3, BillingConstants.FAILURE_RESULT);
            new DispatchConsumer(1, listener).accept(BillingConstants.FAILURE_RESULT);
        };
        if (scheduleTimeout(new DispatchTask(this, data, listener, 4), 30000L, onTimeout, this.handler, getExecutor()) == null) {
            BillingResult result = unavailableResult();
            logEvent(25, 3, result);
            new DispatchConsumer(1, listener).accept(result);
        }
    }

    @Override
    public void query(PurchaseRecord record, CacheListener listener) {
        n2_2 current;
        synchronized (lock) {
            current = service;
        }
        ArrayList products = new ArrayList();
        if (current == null) {
            listener.onProductsLoaded(BillingConstants.DISCONNECTED_RESULT, products);
            return;
        }
        try {
            Bundle ids = new Bundle();
            ids.putStringArrayList("ITEM_ID_LIST", record.productIds);
            Bundle reply = current.getSkuDetails(API_VERSION, context.getPackageName(), record.productType, ids);
            if (reply == null) {
                listener.onProductsLoaded(new BillingResult(4, "Item is unavailable for purchase."), products);
                return;
            }
            int code = reply.getInt("RESPONSE_CODE", 6);
            if (code != 0) {
                listener.onProductsLoaded(new BillingResult(code, reply.getString("DEBUG_MESSAGE", "")), products);
                return;
            }
            ArrayList<String> details = reply.getStringArrayList("DETAILS_LIST");
            if (details != null) {
                for (String json : details) {
                    products.add(new ProductInfo(json));
                }
            }
            listener.onProductsLoaded(BillingConstants.OK_RESULT, products);
        } catch (RemoteException e) {
            u0_2.g("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
            listener.onProductsLoaded(BillingConstants.DISCONNECTED_RESULT, new ArrayList());
        } catch (JSONException e) {
            u0_2.g("BillingClient", "Got a JSON exception trying to decode ProductDetails.", e);
            listener.onProductsLoaded(new BillingResult(6, "Error trying to decode SkuDetails."), new ArrayList());
        }
    }

    @Override
    public void consume(PurchaseData data, PurchaseConsumer consumer) {
        n2_2 current;
        synchronized (lock) {
            current = service;
        }
        BillingResult result;
        if (current == null) {
            result = BillingConstants.DISCONNECTED_RESULT;
        } else {
            try {
                int code = current.consumePurchase(API_VERSION, context.getPackageName(), data.purchaseToken);
                result = code == 0 ? BillingConstants.OK_RESULT : new BillingResult(code, "Error consuming purchase with token. Response code: " + code);
            } catch (RemoteException e) {
                u0_2.g("BillingClient", "Error consuming purchase!", e);
                result = BillingConstants.DISCONNECTED_RESULT;
            }
        }
        consumer.onResult(result, data.purchaseToken);
    }

    @Override
    public void acknowledge(PurchaseData data, Listener listener) {
        n2_2 current;
        synchronized (lock) {
            current = service;
        }
        BillingResult result;
        if (current == null) {
            result = BillingConstants.DISCONNECTED_RESULT;
        } else {
            try {
                Bundle reply = current.acknowledgePurchase(API_VERSION, context.getPackageName(), data.purchaseToken, new Bundle());
                int code = reply == null ? 6 : reply.getInt("RESPONSE_CODE", 6);
                result = code == 0 ? BillingConstants.OK_RESULT : new BillingResult(code, reply == null ? "" : reply.getString("DEBUG_MESSAGE", ""));
            } catch (RemoteException e) {
                u0_2.g("BillingClient", "Error acknowledge purchase!", e);
                result = BillingConstants.DISCONNECTED_RESULT;
            }
        }
        listener.notifyResult(result);
    }

    /**
     * Starts the purchase screen the service gives for the product. Its outcome reaches the
     * purchases listener (onFlowResult); a failure before the screen opens reaches it at once.
     */
    public BillingResult launchFlow(Activity activity, PurchaseFlowParams params) {
        BillingResult result;
        n2_2 current;
        synchronized (lock) {
            current = isReady() ? service : null;
        }
        if (current == null) {
            result = BillingConstants.DISCONNECTED_RESULT;
        } else {
            try {
                ProductInfo product = params.product;
                Future<Bundle> future = getExecutor().submit(() -> current.getBuyIntent(API_VERSION, context.getPackageName(), product.productId, product.type, null));
                Bundle reply = future.get(5000L, TimeUnit.MILLISECONDS);
                int code = reply == null ? 6 : reply.getInt("RESPONSE_CODE", 6);
                PendingIntent buyIntent = reply == null ? null : (PendingIntent) reply.getParcelable("BUY_INTENT");
                if (code != 0 || buyIntent == null) {
                    result = new BillingResult(code == 0 ? 6 : code, "Unable to buy item, Error response code: " + code);
                } else if (!(activity instanceof ComponentActivity)) {
                    // The Play Billing library accepts any Activity here, but this stub answers
                    // code 5 when the activity is not a ComponentActivity, because it can only
                    // start the screen through that activity's result registry.
                    result = new BillingResult(5, "The purchase screen needs a ComponentActivity.");
                } else {
                    ((ComponentActivity) activity).getActivityResultRegistry()
                            .register("billing_flow", new ActivityResultContracts.StartIntentSenderForResult(),
                                    (ActivityResult outcome) -> onFlowResult(outcome.getResultCode(), outcome.getData()))
                            .launch(new IntentSenderRequest.Builder(buyIntent.getIntentSender()).build());
                    return BillingConstants.OK_RESULT;
                }
            } catch (Exception e) {
                u0_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                result = BillingConstants.DISCONNECTED_RESULT;
            }
        }
        logEvent(2, 2, result);
        purchasesListener.onPurchasesUpdated(result, null);
        return result;
    }

    /**
     * The purchase screen's outcome: "RESPONSE_CODE", "INAPP_PURCHASE_DATA" and
     * "INAPP_DATA_SIGNATURE" of its data become the purchases listener's result and purchases.
     */
    public void onFlowResult(int resultCode, Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            purchasesListener.onPurchasesUpdated(resultCode == Activity.RESULT_CANCELED ? BillingConstants.CANCELED_RESULT : BillingConstants.ERROR_RESULT, null);
            return;
        }
        int code = extras.getInt("RESPONSE_CODE", resultCode == Activity.RESULT_OK ? 0 : 6);
        if (code != 0) {
            purchasesListener.onPurchasesUpdated(new BillingResult(code, extras.getString("DEBUG_MESSAGE", "")), null);
            return;
        }
        String json = extras.getString("INAPP_PURCHASE_DATA");
        if (json == null) {
            purchasesListener.onPurchasesUpdated(BillingConstants.ERROR_RESULT, null);
            return;
        }
        try {
            ArrayList<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(json, extras.getString("INAPP_DATA_SIGNATURE")));
            purchasesListener.onPurchasesUpdated(BillingConstants.OK_RESULT, purchases);
        } catch (JSONException e) {
            u0_2.g("BillingClient", "Got an exception trying to decode the purchase!", e);
            purchasesListener.onPurchasesUpdated(BillingConstants.ERROR_RESULT, null);
        }
    }
}
