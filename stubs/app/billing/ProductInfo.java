// Stand-in for Play Billing's ProductDetails (invented name app.billing.ProductInfo), read from the
// JSON text the billing service gives for one product.
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {
    public final String originalJson;
    public final String productId;
    public final String type;
    public final String title;
    public final String name;
    public final String description;
    public final String price;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;

    public ProductInfo(String json) throws JSONException {
        originalJson = json;
        JSONObject object = new JSONObject(json);
        productId = object.getString("productId");
        // A missing type becomes "inapp" in this stub, unlike Play Billing's ProductDetails, which
        // throws IllegalArgumentException when the product type is empty.
        type = object.optString("type", "inapp");
        title = object.optString("title");
        name = object.optString("name", title);
        description = object.optString("description");
        price = object.optString("price");
        priceAmountMicros = object.optLong("price_amount_micros");
        priceCurrencyCode = object.optString("price_currency_code");
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + originalJson + "'}";
    }
}
