/*
 * Runs the Purchase capability first with no billing service bound, where each call fails with its
 * own error code, then binds a stub service and checks product loading and the purchase screens.
 * Answers arrive from the billing client's own thread, so each call runs until its last expected
 * line shows. The stub is registered with the Robolectric package manager and application shadows
 * before the second setup, so the connection made then finds it.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.m2_2;

import host.Host;
import host.PageCalls;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** A Play Store billing service that offers every product asked for; only this test sets it up. */
    static final class Store extends m2_2 {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 reports billing as supported for every version and type.
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            ArrayList<String> details = new ArrayList<>();
            // Gives one detail line per requested id, each priced 1 EUR, which is 1000000 micros.
            for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
                details.add("{\"productId\":\"" + id + "\",\"title\":\"" + id + "\",\"price\":\"1 EUR\",\"price_amount_micros\":1000000,"
                        + "\"price_currency_code\":\"EUR\"}");
            }
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 0);
            reply.putStringArrayList("DETAILS_LIST", details);
            return reply;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 0);
            // The purchase screen is a PendingIntent for action buy with the sku as an extra;
            // FLAG_IMMUTABLE gives it the mutability flag that newer platform levels demand.
            reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy").putExtra("sku", sku), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return reply;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String token) {
            // Consumption answers 6 whatever the token.
            return 6;
        }

        @Override
        public Bundle acknowledgePurchase(int apiVersion, String packageName, String token, Bundle extra) {
            return null;
        }
    }

    /** The page got EXPECTED for the call, once the billing client's own thread has shown the last of them. */
    private static void assertCall(Host host, String method, String id, String options, String... expected) {
        // The call runs until the last expected line shows, and every line shown by then must
        // equal the expected list, in order.
        assertEquals(Arrays.asList(expected), PageCalls.runUntil(host, PageCalls.message("Purchase", method, id, options), expected[expected.length - 1]));
    }

    private static String error(String id, int code, String message) {
        return "js: bridge.callback(\"" + id + "\", 9, {\"code\":" + code + ",\"message\":\"" + message + "\"}, false)";
    }

    @Test
    public void unpaidWithoutAServiceThenProductsAndPurchaseFlowsFromOne() {
        Host host = Host.start(null);
        // With no service bound, setup fails with code 3, and the product and purchase calls fail
        // with their own codes.
        assertCall(host, "startServiceConnection", "C1", "{}", error("C1", 6777001, "Billing setup failed, code: 3"));
        assertCall(host, "getAvailableProducts", "P1", "{\"productIds\":[\"gold\"]}", error("P1", 6777002, "Failed to load Products, code: -1"));
        assertCall(host, "initiatePurchaseFlow", "B1", "{\"productId\":\"gold\"}",
                error("B1", 6777014, "Failed to execute service request. code: 3, message: Billing service unavailable on device."));

        // The test's own call: a billing service for the bind intent, offering every product.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // The service is registered together with its bind intent filter, then the stub is handed
        // out whenever that component is bound.
        shadowOf(host.activity.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(host.activity.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(store, new Store());
        // With the stub bound, setup succeeds and answers true.
        assertCall(host, "startServiceConnection", "C2", "{}", "js: bridge.callback(\"C2\", 1, true, false)");
        // %1$s fills every slot with the same product id, and description is empty because the
        // stub sends none.
        String product = "{\"productId\":\"%1$s\",\"type\":\"inapp\",\"title\":\"%1$s\",\"name\":\"%1$s\",\"description\":\"\","
                + "\"price\":\"1 EUR\",\"priceAmountMicros\":1000000,\"priceCurrencyCode\":\"EUR\"}";
        assertCall(host, "getAvailableProducts", "P2", "{\"productIds\":[\"gold\",\"silver\"]}",
                "js: bridge.callback(\"P2\", 1, [" + String.format(product, "gold") + "," + String.format(product, "silver") + "], false)");
        // The purchase screen the service gives opens; a second purchase answers the first as cancelled.
        assertCall(host, "initiatePurchaseFlow", "B2", "{\"productId\":\"gold\"}", "activity: #Intent;action=buy;S.sku=gold;end");
        // Starting a second purchase first answers the pending B2 as cancelled with code 6777005,
        // then opens the silver screen.
        assertCall(host, "initiatePurchaseFlow", "B3", "{\"productId\":\"silver\"}",
                error("B2", 6777005, "Purchase canceled by the user"), "activity: #Intent;action=buy;S.sku=silver;end");
    }
}
