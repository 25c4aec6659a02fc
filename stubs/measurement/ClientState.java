// Stand-in for a Play services measurement parcel (invented name measurement.ClientState); the
// service interface only passes it along.
package measurement;

public final class ClientState {
}
