// Stand-in for the Play Store's billing service interface IInAppBillingService (generated name
// play_billing.n2_2), with the calls the billing stand-in makes. Bundles carry "RESPONSE_CODE"
// and, as the call asks, "DETAILS_LIST" (product JSON texts) or "BUY_INTENT" (a PendingIntent).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface n2_2 extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;
}
