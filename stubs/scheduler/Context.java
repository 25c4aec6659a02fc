// Stand-in for the type of kotlinx.coroutines' Dispatchers.Default under another generated name
// (scheduler.Context, read by KeyboardPlugin from coroutines.Contexts); the same dispatcher as H5.d.
package scheduler;

public class Context extends H5.d {
    public Context() {
    }
}
