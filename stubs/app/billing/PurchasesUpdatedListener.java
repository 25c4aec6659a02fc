// Stand-in for Play Billing's PurchasesUpdatedListener: the result of a purchase flow and the
// purchases it made (null when there are none).
package app.billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
