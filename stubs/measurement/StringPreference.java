// Stand-in for a stored String value of Play services measurement (invented name
// measurement.StringPreference); null until set.
package measurement;

public final class StringPreference {
    private String value;

    public final synchronized Object getValue() {
        return value;
    }

    public final synchronized void setValue(String value) {
        this.value = value;
    }
}
