// Stand-in for a Play services measurement parcel (invented name measurement.ConditionalUserProperty); the
// service interface only passes it along.
package measurement;

public final class ConditionalUserProperty {
    /** The property to set when the condition holds; its null value clears it. */
    public ConsentUpdate userProperty;
}
