// Stand-in for IInAppBillingService.Stub (generated name play_billing.m2_2): the service side of
// n2_2. A service in this process extends it; calls from another process arrive in onTransact.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class m2_2 extends Binder implements n2_2 {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /** First transaction code of the service's calls, in the order of n2_2's methods. */
    public static int c = IBinder.FIRST_CALL_TRANSACTION;

    public m2_2() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }

    static Bundle readBundle(Parcel parcel) {
        return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes count on from c in this stub's own method order, which is not the Play Store
        // billing service's numbering.
        int call = code - c;
        if (call < 0 || call > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (call) {
            case 0: {
                int result = isBillingSupported(data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 1: {
                int apiVersion = data.readInt();
                String packageName = data.readString();
                String type = data.readString();
                Bundle result = getSkuDetails(apiVersion, packageName, type, readBundle(data));
                reply.writeNoException();
                writeBundle(reply, result);
                return true;
            }
            case 2: {
                Bundle result = getBuyIntent(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                writeBundle(reply, result);
                return true;
            }
            case 3: {
                int result = consumePurchase(data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            default: {
                int apiVersion = data.readInt();
                String packageName = data.readString();
                String token = data.readString();
                Bundle result = acknowledgePurchase(apiVersion, packageName, token, readBundle(data));
                reply.writeNoException();
                writeBundle(reply, result);
                return true;
            }
        }
    }
}
