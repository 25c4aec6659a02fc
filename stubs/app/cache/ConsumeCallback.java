// Stand-in for Play Billing's consume callback (invented name app.cache.ConsumeCallback): the
// result and the token of the purchase that was to be consumed.
package app.cache;

import app.billing.BillingResult;

public interface ConsumeCallback {
    void onResult(BillingResult result, String purchaseToken);
}
