// Stand-in for kotlinx.coroutines' Dispatchers.Default under the invented name coroutines.Contexts.
package coroutines;

public final class Contexts {
    public static final scheduler.Context defaultContext = new scheduler.Context();

    private Contexts() {
    }
}
