// Stand-in for Play services measurement's log label of an app id (invented name
// measurement.AppIdLabel): prints as the app id.
package measurement;

public final class AppIdLabel {
    public final String appId;

    public AppIdLabel(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return String.valueOf(appId);
    }
}
