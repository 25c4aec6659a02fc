// Stand-in for Play Billing's ConsumeParams / AcknowledgePurchaseParams (invented name
// app.support.PurchaseData): the token of the purchase to consume or acknowledge.
package app.support;

public final class PurchaseData {
    public final String purchaseToken;

    public PurchaseData(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
