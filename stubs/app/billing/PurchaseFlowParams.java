// Stand-in for Play Billing's BillingFlowParams (invented name app.billing.PurchaseFlowParams):
// the product to buy.
package app.billing;

public final class PurchaseFlowParams {
    public final ProductInfo product;

    public PurchaseFlowParams(ProductInfo product) {
        this.product = product;
    }
}
