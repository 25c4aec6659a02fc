// Stand-in for Play services measurement's worker (invented name measurement.Scheduler): one worker
// thread runs the posted work.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Scheduler {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        worker = thread;
        return thread;
    });

    public final void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public final void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
