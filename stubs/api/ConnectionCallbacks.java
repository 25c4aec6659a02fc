// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (invented name
// api.ConnectionCallbacks); a service client only keeps it.
package api;

public interface ConnectionCallbacks {
}
