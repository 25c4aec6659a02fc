// Stand-in for Play Billing's ProductDetailsResponseListener (invented name app.billing.PurchaseHandler);
// its method is CacheListener.onProductsLoaded(result, products), also called as handle.
package app.billing;

import app.cache.CacheListener;

import java.util.ArrayList;

public interface PurchaseHandler extends CacheListener {
    default void handle(BillingResult result, ArrayList products) {
        onProductsLoaded(result, products);
    }
}
