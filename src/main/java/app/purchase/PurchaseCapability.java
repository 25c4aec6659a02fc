package app.purchase;

import android.content.Intent;
import android.util.Log;

import app.billing.BillingResult;
import app.billing.ProductInfo;
import app.billing.PurchaseFlowParams;
import app.billing.PurchaseRecord;
import app.bridge.TaskRunnable;
import app.cache.BillingClientImpl;
import app.cache.TaskCallbackDispatcher;
import app.support.PurchaseData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchase capability (Google Play Billing).
 * Actions:
 *   startServiceConnection              connects to the billing service; true, or error 6777001
 *   getAvailableProducts {productIds: [..], productType: "inapp"|"subs"}
 *                                       the products, or error 6777002
 *   initiatePurchaseFlow {productId}    opens the purchase screen for a loaded product; the
 *                                       purchases, or an error (6777003 product not loaded,
 *                                       6777004 failed, 6777005 canceled or replaced by a second
 *                                       purchase, 6777014 no service)
 *   consumePurchase {purchaseToken}     the consumed token, or error 6777006
 * Where the device has no billing service, the connection fails and nothing is ever paid.
 */
public class PurchaseCapability extends BillingClientImpl {
    /** Page callback of the purchase that waited when another purchase was started. */
    public String waitingPurchase;

    @Override
    public void exec(String action, String callbackId, JSONObject options) throws JSONException {
        switch (action) {
            case "startServiceConnection":
                // A connection already set up answers true at once, without connecting again.
                if (connecting && status.responseCode == 0) {
                    sendResult(new app.bridge2.PluginResult(true), callbackId);
                    return;
                }
                // The callback is kept for the setup result, which comes back later through the
                // connection listener.
                connectCallbackId = callbackId;
                startServiceConnection();
                return;
            case "getAvailableProducts": {
                JSONArray ids = options.getJSONArray("productIds");
                ArrayList<String> productIds = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) {
                    productIds.add(ids.getString(i));
                }
                // A missing productType queries one-time products ("inapp").
                String productType = options.optString("productType", "inapp");
                // reportError takes no callback id, so the id is stored first for it to answer
                // this call.
                pendingCallbackId = callbackId;
                Log.d(TAG, "getAvailableProducts() -> " + productIds);
                if (storeClient == null) {
                    reportError(6777002, "Failed to load Products, code: " + status.responseCode);
                    return;
                }
                // The loaded products are kept for initiatePurchaseFlow; the answer to the page is
                // built by TaskCallbackDispatcher.
                TaskCallbackDispatcher answer = new TaskCallbackDispatcher(1, this);
                storeClient.queryProducts(new PurchaseRecord(productIds, productType), (result, products) -> {
                    if (result.responseCode == 0) {
                        // The query callback and initiatePurchaseFlow both use loadedProducts
                        // under its lock. A product loaded again replaces its earlier entry.
                        synchronized (loadedProducts) {
                            for (Object product : products) {
                                loadedProducts.put(((ProductInfo) product).productId, (ProductInfo) product);
                            }
                        }
                    }
                    // The page is answered whatever the code; products are kept only when the code
                    // is 0.
                    answer.onProductsLoaded(result, products);
                });
                return;
            }
            case "initiatePurchaseFlow": {
                String productId = options.getString("productId");
                // A purchase still waiting is answered as cancelled when this one launches.
                waitingPurchase = pendingCallbackId;
                pendingCallbackId = callbackId;
                ProductInfo product;
                synchronized (loadedProducts) {
                    product = loadedProducts.get(productId);
                }
                // The flow needs the product's details only with a connected service; without one,
                // TaskRunnable kind 2 answers 6777014.
                if (product == null && status.responseCode == 0) {
                    Log.d(TAG, "initiatePurchaseFlow() -> Failed: product not loaded: " + productId);
                    reportError(6777003, "Product not loaded: " + productId);
                    return;
                }
                // The flow is started on the main thread, so exec returns before it starts and the
                // page is answered later.
                activity.runOnUiThread(new TaskRunnable(this, 2, new PurchaseFlowParams(product)));
                return;
            }
            case "consumePurchase": {
                String token = options.getString("purchaseToken");
                // Stored before the null check for the same reason as in getAvailableProducts.
                pendingCallbackId = callbackId;
                if (storeClient == null) {
                    reportError(6777006, "Failed to consume purchase, code: " + status.responseCode);
                    return;
                }
                // This capability is the consume listener, so the consume result comes back here.
                storeClient.consumeAsync(new PurchaseData(token), this);
                return;
            }
            default:
                Log.w(TAG, "Unknown action: " + action);
        }
    }

    /** "code: X, message: Y" of a billing result. */
    public static String describe(BillingResult result) {
        // For example, code 6 with message "Error" gives "code: 6, message: Error".
        return "code: " + result.responseCode + ", message: " + result.debugMessage;
    }

    /** Same as describe. */
    public static String describeResult(BillingResult result) {
        return describe(result);
    }

    /** The product as the page sees it. */
    public static JSONObject toJson(ProductInfo product) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("productId", product.productId);
        json.put("type", product.type);
        json.put("title", product.title);
        json.put("name", product.name);
        json.put("description", product.description);
        json.put("price", product.price);
        // Price in millionths of the currency unit, so 1.99 is 1990000.
        json.put("priceAmountMicros", product.priceAmountMicros);
        json.put("priceCurrencyCode", product.priceCurrencyCode);
        return json;
    }

    /**
     * The purchase screen's result arrives through the billing client; this capability is told
     * here only when another command takes the activity result over (result code 0, no data), as
     * TaskRunnable kind 2 does before a second purchase: the purchase that waited is cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() -> request " + requestCode + ", result " + resultCode);
        // Read and cleared together, so the waiting purchase is cancelled at most once; the
        // request and result codes are only logged.
        String callbackId = waitingPurchase;
        waitingPurchase = null;
        if (callbackId != null) {
            sendResult(new app.bridge2.PluginResult(9, errorJson(6777005, "Purchase canceled by the user")), callbackId);
        }
    }
}
