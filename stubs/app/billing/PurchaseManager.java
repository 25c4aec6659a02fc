// Stand-in for Play Billing's BillingClient API (invented name app.billing.PurchaseManager): the
// calls that run on the billing executor and talk to the billing service (query products, consume,
// acknowledge). BillingClient is the implementation.
package app.billing;

import app.cache.CacheListener;
import app.support.PurchaseData;

public abstract class PurchaseManager {
    /** Looks the products up with the service; the listener always gets an answer. */
    public abstract void query(PurchaseRecord record, CacheListener listener);

    /** Consumes the purchase with the service; the consumer always gets an answer. */
    public abstract void consume(PurchaseData data, PurchaseConsumer consumer);

    /** Acknowledges the purchase with the service; the listener always gets an answer. */
    public abstract void acknowledge(PurchaseData data, Listener listener);
}
