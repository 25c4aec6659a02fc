/*
 * Runnable whose type picks the work. Type 0 loads the stored bundle and hands result to a
 * FetchTask on the service connection. Every other type reads one test flag from Config for the
 * current app id into result. Those reading types hold result's monitor and call notify in
 * finally, so a thread waiting on result wakes even if the read throws.
 */
package measurement;

import android.os.Bundle;

import base.BaseComponent;

import tasks.FetchTask;

import java.util.concurrent.atomic.AtomicReference;

public final class QueryTask implements Runnable {
    public final int type;
    public AtomicReference result;
    public ComponentContainer container;

    /**
     * Leaves result and container unset, but run uses both for every type.
     */
    public QueryTask() {
        type = 0;
    }

    public QueryTask(ComponentContainer container, AtomicReference result, int type) {
        this.type = type;
        this.result = result;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    BaseComponent container = this.container;
                    Bundle bundle = container.getStorage().bundlePreference.getBundle();
                    ServiceConnector connector = ((MeasurementCore) container.core).getServiceConnector();
                    // A missing stored bundle becomes an empty Bundle, so FetchTask never receives
                    // null params.
                    Bundle params = bundle == null ? new Bundle() : bundle;
                    // Both checks come before buildClientInfo, so the client info is built only
                    // once they have passed.
                    connector.checkOnWorkerThread();
                    connector.checkInitialized();
                    ClientInfo clientInfo = connector.buildClientInfo(false);
                    connector.runOnConnection(new FetchTask(connector, this.result, clientInfo, params, 3));
                    // No notify here: result is handed to FetchTask instead.
                    return;
                }
            case 1:
                // Calling notify requires holding result's monitor; without it notify throws
                // IllegalMonitorStateException.
                synchronized (this.result) {
                    try {
                        AtomicReference result = this.result;
                        MeasurementCore core = (MeasurementCore) this.container.core;
                        Config config = core.config;
                        String appId = core.getAppInfo().getAppId();
                        result.set(config.getString(appId, FlagKeys.testStringFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 2:
                synchronized (this.result) {
                    try {
                        AtomicReference result = this.result;
                        MeasurementCore core = (MeasurementCore) this.container.core;
                        Config config = core.config;
                        String appId = core.getAppInfo().getAppId();
                        result.set(config.getLong(appId, FlagKeys.testLongFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 3:
                synchronized (this.result) {
                    try {
                        AtomicReference result = this.result;
                        MeasurementCore core = (MeasurementCore) this.container.core;
                        result.set(core.config.getInt(core.getAppInfo().getAppId(), FlagKeys.testIntFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            // Any type other than 0 to 3, such as 4 or -1, reads the double flag.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference result = this.result;
                        MeasurementCore core = (MeasurementCore) this.container.core;
                        result.set(core.config.getDouble(core.getAppInfo().getAppId(), FlagKeys.testDoubleFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
