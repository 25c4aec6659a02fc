// Stand-in for Play Billing's setup call run after the service connects (invented name
// app.billing.TimeoutTask): asks the service whether in-app billing is supported, moves the client
// to connected (2) or disconnected (0), and hands the result to the connection's listener.
package app.billing;

import app.billing.BillingResult;

import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.u0_2;

public final class TimeoutTask implements Runnable {
    public final BillingServiceConnection connection;

    public TimeoutTask(BillingServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BillingClient client = connection.client;
        n2_2 service;
        synchronized (client.lock) {
            if (client.state == 3) {
                return;
            }
            service = client.service;
        }
        BillingResult result;
        if (service == null) {
            result = BillingConstants.UNAVAILABLE_RESULT;
        } else {
            try {
                int code = service.isBillingSupported(3, client.context.getPackageName(), "inapp");
                result = code == 0 ? BillingConstants.OK_RESULT : new BillingResult(code, "Billing is not supported.");
            } catch (Exception e) {
                u0_2.g("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                result = BillingConstants.DISCONNECTED_RESULT;
            }
        }
        synchronized (client.lock) {
            if (client.state == 3) {
                return;
            }
            if (result.responseCode == 0) {
                client.setState(2);
            } else {
                client.setState(0);
                client.service = null;
            }
        }
        if (result.responseCode != 0) {
            client.logEvent(6, 6, result);
        }
        connection.deliverResult(result);
    }
}
