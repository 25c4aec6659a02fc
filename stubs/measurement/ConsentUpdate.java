// Stand-in for Play services measurement's user property parcel (invented name
// measurement.ConsentUpdate): a name and its value (null clears the property).
package measurement;

public final class ConsentUpdate {
    public final String name;
    private final Object value;

    public ConsentUpdate(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
