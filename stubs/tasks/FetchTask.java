// Stand-in for Play services measurement's service call runnable (invented name tasks.FetchTask):
// queries the connected measurement service with the parameters and puts the answer into result,
// then wakes the thread waiting on result. Without a service the result is left unset.
package tasks;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import measurement.ClientInfo;
import measurement.IMeasurementService;
import measurement.ServiceConnector;

public final class FetchTask implements Runnable {
    public final ServiceConnector connector;
    public final AtomicReference result;
    public final ClientInfo clientInfo;
    public final Bundle params;
    public final int kind;

    public FetchTask(ServiceConnector connector, AtomicReference result, ClientInfo clientInfo, Bundle params, int kind) {
        this.connector = connector;
        this.result = result;
        this.clientInfo = clientInfo;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (result) {
            try {
                IMeasurementService service = connector.service;
                if (service == null) {
                    connector.getLogger().errors.log("Failed to query the measurement service: not connected");
                    return;
                }
                result.set(service.queryEvents(params, clientInfo));
            } catch (RemoteException e) {
                connector.getLogger().errors.log(e, "Failed to query the measurement service");
            } finally {
                result.notify();
            }
        }
    }
}
