// Stand-in for a lock held while work runs and released after it (invented name
// app.util.ReleasableLock); any thread may release it.
package app.util;

import java.util.concurrent.Semaphore;

public final class ReleasableLock {
    private final Semaphore permit = new Semaphore(0);

    public final void release() {
        permit.release();
    }
}
