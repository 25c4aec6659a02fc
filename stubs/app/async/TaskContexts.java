// Stand-in for kotlinx.coroutines' Dispatchers under the invented name app.async.TaskContexts:
// worker is Dispatchers.IO.
package app.async;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class TaskContexts {
    public static final CoroutineDispatcher worker = Dispatchers.getIO();

    private TaskContexts() {
    }
}
