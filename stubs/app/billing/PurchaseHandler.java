// Stand-in for Play Billing's ProductDetailsResponseListener (invented name app.billing.PurchaseHandler);
// its method is CacheListener.onProductsLoaded(result, products).
package app.billing;

import app.cache.CacheListener;

public interface PurchaseHandler extends CacheListener {
}
