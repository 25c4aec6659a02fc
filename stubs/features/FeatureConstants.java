// Stand-in for Play services' telemetry feature list (invented name features.FeatureConstants): the
// features the client telemetry service needs, which are app.defaults.FeatureConstants' array.
package features;

public final class FeatureConstants {
    public static final Feature[] TELEMETRY_FEATURES = app.defaults.FeatureConstants.defaultArray;

    private FeatureConstants() {
    }
}
