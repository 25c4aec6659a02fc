package app.cache;

import android.app.Activity;
import android.util.Log;

import app.billing.BillingClient;
import app.billing.BillingConstants;
import app.billing.BillingResult;
import app.billing.Listener;
import app.billing.ProductInfo;
import app.billing.Purchase;
import app.billing.PurchaseConsumer;
import app.billing.PurchasesUpdatedListener;
import app.bridge2.Capability;
import app.bridge2.PluginResult;
import app.support.PurchaseData;

import common.ConnectionListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purchase capability's side of the billing client: the connection, the products loaded last,
 * and the billing callbacks (setup, purchases updated, acknowledge, consume). Each answer goes to
 * the page callback that waits for it; the plugin itself is app.purchase.PurchaseCapability.
 */
public abstract class BillingClientImpl extends Capability implements Listener, PurchaseConsumer, PurchasesUpdatedListener {
    public static final String TAG = "PURCHASE CAPABILITY";

    public final Activity activity;
    /** True from startServiceConnection until the setup fails or the connection is lost. */
    public boolean connecting;
    public BillingClient storeClient;
    /** Result of the last billing setup; SERVICE_DISCONNECTED until a setup has finished. */
    public BillingResult status = BillingConstants.DISCONNECTED_RESULT;
    /** Page callback waiting for products, a purchase or a consume. */
    public String pendingCallbackId;
    /** Page callback waiting for the connection. */
    public String connectCallbackId;
    /** Products of the last successful getAvailableProducts, by product id. */
    public final HashMap<String, ProductInfo> loadedProducts = new HashMap<>();

    public BillingClientImpl() {
        // The activity is read once, and the billing client is built with it.
        activity = activityRef.get();
    }

    /** Connects the billing client unless a connection is already up or under way. */
    public void startServiceConnection() {
        // A repeat call while connecting or connected does nothing, so startConnection runs once
        // for each connection.
        if (connecting) {
            return;
        }
        connecting = true;
        if (storeClient == null) {
            // One client is kept and reused when reconnecting. onDestroy drops it.
            storeClient = new BillingClient(activity, this);
        }
        Log.d(TAG, "startServiceConnection() -> Connecting");
        storeClient.startConnection(new ConnectionListener(this));
    }

    /** Billing setup finished: keeps the status and answers the page's connect call. */
    public void onSetupFinished(BillingResult result) {
        status = result;
        // Only a failed setup clears connecting. After a success, connecting stays true and blocks
        // further attempts.
        if (result.responseCode != 0) {
            connecting = false;
        }
        String callbackId = connectCallbackId;
        // The id is cleared before sending, so each connect callback is answered once.
        connectCallbackId = null;
        if (callbackId == null) {
            return;
        }
        // A response code of 0 is taken as success here and in the other billing callbacks.
        if (result.responseCode == 0) {
            Log.d(TAG, "startServiceConnection() -> Connected");
            sendResult(new PluginResult(true), callbackId);
        } else {
            Log.d(TAG, "startServiceConnection() -> Failed: " + result);
            sendResult(new PluginResult(9, errorJson(6777001, "Billing setup failed, code: " + result.responseCode)), callbackId);
        }
    }

    /** Sends {code, message} as an error to the waiting page callback, which is then cleared. */
    public void reportError(int code, String message) {
        String callbackId = pendingCallbackId;
        // The id is cleared before sending, so a later answer for the same call finds no callback.
        pendingCallbackId = null;
        if (callbackId == null) {
            Log.w(TAG, "No callback waits for error " + code + ": " + message);
            return;
        }
        sendResult(new PluginResult(9, errorJson(code, message)), callbackId);
    }

    /** Same as reportError. */
    public void sendError(int code, String message) {
        reportError(code, message);
    }

    public static JSONObject errorJson(int code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("message", message);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to build error", e);
        }
        return error;
    }

    /** A purchase flow ended: purchases go to the page and are acknowledged when they need it. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Code 1 is reported as a cancel by the user, with its own error code apart from other
        // failures.
        if (result.responseCode == 1) {
            Log.d(TAG, "onPurchasesUpdated() -> User canceled");
            reportError(6777005, "Purchase canceled by the user");
            return;
        }
        // A success with a null list is handled as a failure.
        if (result.responseCode != 0 || purchases == null) {
            Log.d(TAG, "onPurchasesUpdated() -> Failed: " + result);
            reportError(6777004, "Purchase failed, code: " + result.responseCode);
            return;
        }
        JSONArray list = new JSONArray();
        try {
            for (Purchase purchase : purchases) {
                list.put(purchaseJson(purchase));
                // Purchases in state 1 that are not acknowledged yet are acknowledged here. The
                // page gets the list without waiting for that answer.
                if (purchase.purchaseState == 1 && !purchase.acknowledged) {
                    storeClient.acknowledgeAsync(new PurchaseData(purchase.purchaseToken), this);
                }
            }
        } catch (JSONException e) {
            // On a JSON failure an error is reported and no list is sent, even if acknowledgements
            // for earlier purchases have already started.
            reportError(6777004, String.valueOf(e.getMessage()));
            return;
        }
        String callbackId = pendingCallbackId;
        pendingCallbackId = null;
        if (callbackId != null) {
            sendResult(new PluginResult(list), callbackId);
        }
    }

    public static JSONObject purchaseJson(Purchase purchase) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("orderId", purchase.orderId);
        json.put("productId", purchase.productId);
        json.put("purchaseToken", purchase.purchaseToken);
        json.put("purchaseState", purchase.purchaseState);
        json.put("acknowledged", purchase.acknowledged);
        json.put("signature", purchase.signature);
        json.put("originalJson", purchase.originalJson);
        return json;
    }

    /** Acknowledge answer (no page callback waits for it). */
    @Override
    public void notifyResult(BillingResult result) {
        Log.d(TAG, "acknowledgePurchase() -> " + result);
    }

    /** Consume answer: the page gets the token of the consumed purchase, or the error. */
    @Override
    public void onResult(BillingResult result, String purchaseToken) {
        // The failure goes through reportError, which also clears the waiting callback.
        if (result.responseCode != 0) {
            Log.d(TAG, "consumePurchase() -> Failed: " + result);
            reportError(6777006, "Failed to consume purchase, code: " + result.responseCode);
            return;
        }
        Log.d(TAG, "consumePurchase() -> Success");
        String callbackId = pendingCallbackId;
        pendingCallbackId = null;
        if (callbackId != null) {
            sendResult(new PluginResult(1, purchaseToken), callbackId);
        }
    }

    /** Same as onResult. */
    public void deliverPurchase(BillingResult result, String purchaseToken) {
        onResult(result, purchaseToken);
    }

    @Override
    public void onDestroy() {
        BillingClient client = storeClient;
        // The client is cleared before endConnection, so a later startServiceConnection builds a
        // new client.
        storeClient = null;
        connecting = false;
        if (client != null) {
            client.endConnection();
        }
    }
}
