// Stand-in for kotlinx.coroutines' withContext under the invented name app.async.TaskRunner: runWith
// runs block in context for the suspended caller continuation; it returns the block's result or
// COROUTINE_SUSPENDED, after which continuation is resumed with the result.
package app.async;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static Object runWith(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
