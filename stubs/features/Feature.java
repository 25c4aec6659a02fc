// Stand-in for Play services' Feature (com.google.android.gms.common.Feature; invented name
// features.Feature, also imported as common.Feature, whose import points here): an API feature that
// a service client may require.
package features;

public final class Feature {
}
