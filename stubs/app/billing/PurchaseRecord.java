// Stand-in for Play Billing's QueryProductDetailsParams (invented name app.billing.PurchaseRecord):
// the product ids to look up and their type ("inapp" or "subs").
package app.billing;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseRecord {
    public final ArrayList<String> productIds;
    public final String productType;

    public PurchaseRecord(List<String> productIds, String productType) {
        this.productIds = new ArrayList<>(productIds);
        this.productType = productType;
    }
}
