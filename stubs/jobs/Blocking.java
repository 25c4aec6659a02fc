// Stand-in for kotlinx.coroutines' runBlocking under the invented name jobs.Blocking: runs the
// block in a new coroutine and blocks this thread until it completes, returning its result.
package jobs;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class Blocking {
    private Blocking() {
    }

    public static Object runBlocking(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException interrupted) {
            // Kotlin callers see no checked exceptions; the interruption is rethrown as it is.
            throw Blocking.<RuntimeException>rethrow(interrupted);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
