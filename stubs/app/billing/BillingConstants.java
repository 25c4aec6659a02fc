// Stand-in for Play Billing's table of ready-made results (invented name app.billing.BillingConstants).
// Response codes as in Play Billing: 0 OK, 1 USER_CANCELED, 3 BILLING_UNAVAILABLE,
// 4 ITEM_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR, -1 SERVICE_DISCONNECTED, -3 SERVICE_TIMEOUT.
package app.billing;

public final class BillingConstants {
    private BillingConstants() {
    }

    public static final BillingResult OK_RESULT = new BillingResult(0, "");
    /** A call that did not finish in time. */
    public static final BillingResult FAILURE_RESULT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult DISCONNECTED_RESULT = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult UNAVAILABLE_RESULT = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult ERROR_RESULT = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult CANCELED_RESULT = new BillingResult(1, "User canceled.");
}
