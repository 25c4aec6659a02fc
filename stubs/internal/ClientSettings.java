// Stand-in for Play services' ClientSettings (invented name internal.ClientSettings): the account
// and scopes of a service client; none are used here.
package internal;

public final class ClientSettings {
}
