// Stand-in for androidx.emoji2's background metadata load (invented name purchase.LoaderTask):
// no emoji font provider exists here, so the load ends at once and the loader's executor is shut
// down, as emoji2 does after a load.
package purchase;

import java.util.concurrent.ThreadPoolExecutor;

import results.Results;

public final class LoaderTask implements Runnable {
    public final Object loader;
    public final Results callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public LoaderTask(Object loader, Results callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
