// Stand-in for Play services measurement's per-app configuration (invented name measurement.Config):
// each value is the flag's resolved value.
package measurement;

public final class Config {
    public final String getString(String appId, RemoteFlag flag) {
        return (String) flag.resolve(null);
    }

    public final long getLong(String appId, RemoteFlag flag) {
        return ((Number) flag.resolve(null)).longValue();
    }

    public final int getInt(String appId, RemoteFlag flag) {
        return ((Number) flag.resolve(null)).intValue();
    }

    public final double getDouble(String appId, RemoteFlag flag) {
        return ((Number) flag.resolve(null)).doubleValue();
    }
}
