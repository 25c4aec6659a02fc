// Stand-in for Play Billing's ConsumeParams / AcknowledgePurchaseParams (invented name
// app.support.PurchaseData): the token of the purchase to consume or acknowledge, also read as
// its payload.
package app.support;

public final class PurchaseData {
    public final String purchaseToken;
    public final String payload;

    public PurchaseData(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        this.payload = purchaseToken;
    }
}
