// Stand-in for androidx.core's ResourcesCompat per-thread TypedValue cache (invented name
// res.ResourceCache); callers only read the field.
package res;

public final class ResourceCache {
    public static final ThreadLocal tempValues = new ThreadLocal();

    private ResourceCache() {
    }
}
