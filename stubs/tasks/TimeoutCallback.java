// Stand-in for Play Billing's timeout runnables (invented merged name tasks.TimeoutCallback).
// Kind 3: the service setup took too long; the client goes back to disconnected and the
// connection's listener gets the timeout result.
package tasks;

import app.billing.BillingClient;
import app.billing.BillingConstants;
import app.billing.BillingResult;
import app.billing.BillingServiceConnection;

public final class TimeoutCallback implements Runnable {
    public final int kind;
    public final Object target;

    public TimeoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                BillingServiceConnection connection = (BillingServiceConnection) target;
                BillingClient client = connection.client;
                synchronized (client.lock) {
                    if (client.state == 3) {
                        return;
                    }
                    client.setState(0);
                    client.service = null;
                }
                BillingResult result = BillingConstants.FAILURE_RESULT;
                client.logEvent(26, 6, result);
                connection.deliverResult(result);
                return;
            }
            default:
                throw new UnsupportedOperationException("TimeoutCallback kind " + kind);
        }
    }
}
