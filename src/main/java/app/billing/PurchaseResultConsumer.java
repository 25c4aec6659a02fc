/*
 * Forwards a BillingResult to the handler's deliverPurchase together with the stored purchase
 * payload, which is read when accept runs. The handler must be a BillingClientImpl, or the cast
 * fails.
 */
package app.billing;

import java.util.function.Consumer;

import app.support.PurchaseData;
import app.cache.BillingClientImpl;

public final class PurchaseResultConsumer implements Consumer {
    public final PurchaseData data;
    public final PurchaseConsumer handler;

    public PurchaseResultConsumer(PurchaseData data, PurchaseConsumer handler) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public final void accept(Object result) {
        BillingResult billingResult = (BillingResult) result;
        String payload = data.payload;
        ((BillingClientImpl) handler).deliverPurchase(billingResult, payload);
    }
}
