// Stand-in for kotlin's Ref.BooleanRef (invented name runtime.Holder): a captured boolean.
package runtime;

public final class Holder {
    public boolean enabled;
}
