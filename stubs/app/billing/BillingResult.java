// Stand-in for Play Billing's BillingResult (invented name app.billing.BillingResult): a response
// code and a debug message.
package app.billing;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The response code, under the name Kotlin callers read it (status.code). */
    public int getCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
