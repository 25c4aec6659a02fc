/*
 * Binder-style remote interface of the measurement service, where every call can fail with
 * RemoteException. Most calls carry a ClientInfo argument. List results are raw Lists, so their
 * element types are not fixed by this interface.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {
    /**
     * Raw List return; the element type depends on the implementation.
     */
    List queryEvents(Bundle bundle, ClientInfo clientInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, ClientInfo clientInfo) throws RemoteException;

    String getAppInstanceId(ClientInfo clientInfo) throws RemoteException;

    void initializeSession(ClientInfo clientInfo) throws RemoteException;

    void resetData(ClientInfo clientInfo) throws RemoteException;

    void endSession(ClientInfo clientInfo) throws RemoteException;

    /**
     * Takes no ClientInfo, like fetchConfigBytes, recordScreenView and getUserPropertyNames.
     */
    List getUserProperties(String str, String str2, String str3, boolean z) throws RemoteException;

    /**
     * Returns raw bytes rather than a list or parcelable object.
     */
    byte[] fetchConfigBytes(EventParcel eventParcel, String str) throws RemoteException;

    void requestSync(ClientInfo clientInfo) throws RemoteException;

    void registerClient(ClientInfo clientInfo) throws RemoteException;

    void uploadEvent(EventParcel eventParcel, ClientInfo clientInfo) throws RemoteException;

    List getConditionalUserProperties(String str, String str2, ClientInfo clientInfo) throws RemoteException;

    List getFilteredUserProperties(String str, String str2, boolean z, ClientInfo clientInfo) throws RemoteException;

    ClientState getClientState(ClientInfo clientInfo) throws RemoteException;

    void setConditionalUserProperty(ConditionalUserProperty property, ClientInfo clientInfo) throws RemoteException;

    void recordScreenView(long j, String str, String str2, String str3) throws RemoteException;

    List getUserPropertyNames(String str, String str2, String str3) throws RemoteException;

    void unregisterClient(ClientInfo clientInfo) throws RemoteException;

    void setConsent(ConsentSettings settings, ClientInfo clientInfo) throws RemoteException;
}
