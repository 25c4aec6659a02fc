// Stand-in for Play services' TelemetryLoggingOptions (invented name internal.TelemetryOptions).
package internal;

public final class TelemetryOptions {
}
