// Stand-in for the result of resolution.Resolver (invented name resolution.Resolution).
package resolution;

public final class Resolution {
}
