/*
 * Configures a `ServiceClient` for a client telemetry binder service. It passes fixed values to
 * the superclass constructor, names the binder descriptor and the start action, declares required
 * features and a minimum APK version, and supplies an empty service bundle. `asInterface` returns
 * an existing `TelemetryServiceProxy` found as the binder's local interface, and otherwise wraps
 * the binder in a new proxy.
 */
package telemetry.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import features.Feature;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import internal.ClientSettings;
import internal.ServiceClient;
import internal.TelemetryOptions;

import features.FeatureConstants;

public final class TelemetryServiceClient extends ServiceClient {
	public final TelemetryOptions options;

	public TelemetryServiceClient(
		Context context,
		Looper looper,
		ClientSettings settings,
		TelemetryOptions telemetryOptions,
		ConnectionCallbacks callbacks,
		ConnectionFailedListener failedListener
	) {
		super(context, looper, 270, settings, callbacks, failedListener);
		options = telemetryOptions;
	}

	@Override
	public final int getMinApkVersion() {
		return 203400000;
	}

	@Override
	public final IInterface asInterface(IBinder binder) {
		// A null binder yields a null interface rather than a proxy.
		if (binder == null) {
			return null;
		}
		// A binder in the same process can return its local object, which is reused instead of
		// being wrapped again.
		IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
		if (local instanceof TelemetryServiceProxy) {
			return local;
		}
		// The descriptor string must match `getServiceDescriptor` so that the proxy and the
		// service agree on the interface.
		return new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
	}

	@Override
	public final Feature[] getRequiredFeatures() {
		return FeatureConstants.TELEMETRY_FEATURES;
	}

	@Override
	public final Bundle createServiceBundle() {
		// The service request carries no extra data.
		return new Bundle();
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
	public final boolean shouldUseTelemetry() {
		return true;
	}
}
