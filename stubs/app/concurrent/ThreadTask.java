// Stand-in for a thread factory's settings for the threads it starts (invented name
// app.concurrent.ThreadTask): the priority and, if any, the StrictMode thread policy.
package app.concurrent;

import android.os.StrictMode;

public final class ThreadTask {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadTask(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
