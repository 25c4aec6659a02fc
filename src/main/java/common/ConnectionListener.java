package common;

import android.util.Log;

import app.billing.BillingResult;
import app.cache.BillingClientImpl;

/**
 * The purchase capability's billing connection listener: the setup result goes to its owner.
 * A lost connection is handled by BillingServiceConnection itself, which clears the owner's
 * connecting flag.
 */
public final class ConnectionListener {
    /**
     * Must be a BillingClientImpl; onSetupFinished casts it.
     */
    public final Object owner;

    public ConnectionListener(Object owner) {
        this.owner = owner;
    }

    /**
     * Logs the result, then hands it to the owner unchanged.
     */
    public void onSetupFinished(BillingResult result) {
        Log.d("PURCHASE CAPABILITY", "startServiceConnection() -> onBillingSetupFinished: " + result);
        ((BillingClientImpl) owner).onSetupFinished(result);
    }
}
