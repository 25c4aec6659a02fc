// Stand-in for Play Billing's Purchase: the purchase JSON the billing service returned with its
// signature.
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String originalJson;
    public final String signature;
    public final String purchaseToken;
    public final String productId;
    public final String orderId;
    /** 1 purchased, 2 pending (as in Play Billing). */
    public final int purchaseState;
    public final boolean acknowledged;

    public Purchase(String json, String signature) throws JSONException {
        this.originalJson = json;
        this.signature = signature;
        JSONObject object = new JSONObject(json);
        purchaseToken = object.optString("purchaseToken", object.optString("token"));
        productId = object.optString("productId");
        orderId = object.optString("orderId");
        // The service's own state 4 is pending; any other is purchased (as Play Billing reads it).
        purchaseState = object.optInt("purchaseState", 1) == 4 ? 2 : 1;
        acknowledged = object.optBoolean("acknowledged", true);
    }
}
