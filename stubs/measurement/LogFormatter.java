// Stand-in for Play services measurement's log formatter (invented name measurement.LogFormatter):
// the text under which a parameter name or an app id appears in logs.
package measurement;

public final class LogFormatter {
    public String paramName(String name) {
        return name;
    }

    public String appId(String appId) {
        return appId;
    }
}
