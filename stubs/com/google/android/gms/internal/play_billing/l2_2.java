// Stand-in for IInAppBillingService.Stub.Proxy (generated name play_billing.l2_2): n2_2 over a
// binder of another process, each call a transaction that m2_2.onTransact answers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class l2_2 implements n2_2 {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public l2_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel call(int index, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(m2_2.c + index, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        Parcel data = start();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        Parcel reply = call(0, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
        Parcel data = start();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        m2_2.writeBundle(data, skusBundle);
        Parcel reply = call(1, data);
        try {
            return m2_2.readBundle(reply);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        Parcel data = start();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(sku);
        data.writeString(type);
        data.writeString(developerPayload);
        Parcel reply = call(2, data);
        try {
            return m2_2.readBundle(reply);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
        Parcel data = start();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(purchaseToken);
        Parcel reply = call(3, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException {
        Parcel data = start();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(purchaseToken);
        m2_2.writeBundle(data, extraParams);
        Parcel reply = call(4, data);
        try {
            return m2_2.readBundle(reply);
        } finally {
            reply.recycle();
        }
    }
}
