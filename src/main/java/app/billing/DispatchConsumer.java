/*
 * Routes a BillingResult by kind: 0 passes it to a PurchaseHandler along with a new empty list,
 * and any other value passes it to BillingClientImpl.notifyResult.
 */
package app.billing;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.cache.BillingClientImpl;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        BillingResult billingResult = (BillingResult) result;
        if (kind != 0) {
            ((BillingClientImpl) target).notifyResult(billingResult);
            return;
        }
        ArrayList emptyList = new ArrayList<>();
        ((PurchaseHandler) target).handle(billingResult, emptyList);
    }
}
