// Stand-in for an options value passed to resolution.Resolver (invented name options.Options).
package options;

public final class Options {
}
