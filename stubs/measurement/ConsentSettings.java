// Stand-in for a Play services measurement parcel (invented name measurement.ConsentSettings); the
// service interface only passes it along.
package measurement;

public final class ConsentSettings {
    /** Consent per type; a type never set counts as granted. */
    public final java.util.EnumMap<ConsentType, Boolean> granted = new java.util.EnumMap<>(ConsentType.class);

    public synchronized boolean isGranted(ConsentType type) {
        Boolean value = granted.get(type);
        return value == null || value;
    }
}
