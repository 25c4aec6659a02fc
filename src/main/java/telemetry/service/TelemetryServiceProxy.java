/*
 * Passes the binder, descriptor and kind unchanged to its superclass `F` and adds no behaviour of
 * its own.
 */
package telemetry.service;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.F;

public final class TelemetryServiceProxy extends F {
  public TelemetryServiceProxy(IBinder binder, String descriptor, int kind) {
    super(binder, descriptor, kind);
  }
}
