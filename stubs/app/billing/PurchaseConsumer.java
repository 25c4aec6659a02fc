// Stand-in for Play Billing's ConsumeResponseListener (invented name app.billing.PurchaseConsumer);
// its method is ConsumeCallback.onResult(result, purchaseToken).
package app.billing;

import app.cache.ConsumeCallback;

public interface PurchaseConsumer extends ConsumeCallback {
}
