// Stand-in for Play services' worker thread factory (invented name app.singleton.WorkerThreadFactory):
// numbered threads run at background priority.
package app.singleton;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Runnable background = () -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        };
        return new Thread(background, "Worker-" + count.incrementAndGet());
    }
}
