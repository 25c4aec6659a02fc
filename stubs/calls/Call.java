// Stand-in for the carried decoder library's call (invented name calls.Call): its context, which holds
// the configuration the call runs with.
package calls;

public class Call {
    public Context context;

    public static class Context {
        public Object config;
    }
}
