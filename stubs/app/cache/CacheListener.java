// Stand-in for Play Billing's product details callback (invented name app.cache.CacheListener):
// the result and the loaded products (ProductInfo), an empty list on failure.
package app.cache;

import app.billing.BillingResult;

import java.util.ArrayList;

public interface CacheListener {
    void onProductsLoaded(BillingResult result, ArrayList products);
}
