// Stand-in for Play services measurement's worker (invented name measurement.LifecycleComponent):
// post runs tasks in order on its own thread; checkOnWorkerThread throws elsewhere.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LifecycleComponent {
    private ExecutorService executor;
    private volatile Thread thread;

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread worker = new Thread(r, "Measurement Worker");
                thread = worker;
                return worker;
            });
        }
        return executor;
    }

    public void post(Runnable task) {
        executor().execute(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
