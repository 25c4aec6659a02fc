// Stand-in for Play services' Task (generated name D1.q_2): completes once, with a result or an
// exception; waiters block on the task itself until it completes.
package D1;

public final class q_2 {
    private boolean complete;
    private Object result;
    private Exception exception;

    public final synchronized Object getResult() {
        // This gives null before completion or after a failure, while Play services' getResult
        // throws then.
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    /** Returns false when the task had already completed; the first outcome stays. */
    public final synchronized boolean setResult(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        notifyAll();
        return true;
    }

    public final synchronized boolean setException(Exception e) {
        if (complete) {
            return false;
        }
        complete = true;
        exception = e;
        notifyAll();
        return true;
    }

    /** Blocks until the task completes. */
    public final synchronized void waitForCompletion() throws InterruptedException {
        while (!complete) {
            wait();
        }
    }
}
