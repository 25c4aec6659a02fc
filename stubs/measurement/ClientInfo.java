// Stand-in for Play services measurement's client description parcel (invented name
// measurement.ClientInfo).
package measurement;

public final class ClientInfo {
    public final String appId;
    public final String packageName;

    public ClientInfo(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }
}
