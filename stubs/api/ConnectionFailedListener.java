// Stand-in for Play services' GoogleApiClient.OnConnectionFailedListener (invented name
// api.ConnectionFailedListener); a service client only keeps it.
package api;

public interface ConnectionFailedListener {
}
