// Stand-in for Play services measurement's consent types (invented name measurement.ConsentType).
package measurement;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
