// Stand-in for kotlin-reflect's KotlinReflectionInternalError under the invented name
// coroutines.ReflectionError; kind is the int its callers pass with the message.
package coroutines;

public class ReflectionError extends Error {
    public final int kind;

    public ReflectionError(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
