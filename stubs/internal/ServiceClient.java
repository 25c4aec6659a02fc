// Stand-in for Play services' GmsClient (invented name internal.ServiceClient): a client of a Google
// Play services service, described by the members a subclass overrides. No Play services app exists
// here to bind to, so it keeps its arguments only.
package internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import features.Feature;

public abstract class ServiceClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings settings;
    public final ConnectionCallbacks connectionCallbacks;
    public final ConnectionFailedListener connectionFailedListener;

    public ServiceClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    /** The lowest Play services version that serves this client. */
    public int getMinApkVersion() {
        // Fixed at 0 here; Play services' client returns the library's own Play services version
        // code by default.
        return 0;
    }

    public abstract IInterface asInterface(IBinder binder);

    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    public Bundle createServiceBundle() {
        return new Bundle();
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public boolean shouldUseTelemetry() {
        return false;
    }
}
