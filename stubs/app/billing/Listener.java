// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (invented name app.billing.Listener).
package app.billing;

public interface Listener {
    void notifyResult(BillingResult result);
}
