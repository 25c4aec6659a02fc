// Stand-in for Play services' Tasks (generated name o1.a_2): r is forResult, c is await.
package o1;

import D1.q_2;

import java.util.concurrent.ExecutionException;

public final class a_2 {
    private a_2() {
    }

    /** A task already completed with the given result. */
    public static q_2 r(Object result) {
        q_2 task = new q_2();
        task.setResult(result);
        return task;
    }

    /**
     * Blocks until the task completes and returns its result; a failed task's exception comes
     * back wrapped in an ExecutionException (thrown unchecked, inside a RuntimeException). Like
     * Tasks.await, it refuses to run on the main thread.
     */
    public static Object c(q_2 task) {
        if (android.os.Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        try {
            task.waitForCompletion();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        Exception exception = task.getException();
        if (exception != null) {
            throw new RuntimeException(new ExecutionException(exception));
        }
        return task.getResult();
    }
}
