/*
 * Mirrors a lifecycle into `ForegroundHost.foreground`, setting it true on `ON_START` and false on
 * `ON_STOP`.
 */
package app.lifecycle.bridge;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import state.ForegroundHost;

public final class ForegroundStateObserver implements LifecycleEventObserver {
    public final ForegroundHost host;

    public ForegroundStateObserver(ForegroundHost host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            host.foreground = true;
        } else {
            // Every other event, including pause and destroy, leaves the flag unchanged.
            if (event == Lifecycle.Event.ON_STOP) {
                host.foreground = false;
            }
        }
    }
}
