// Stand-in for androidx.core's posted reply runnables (invented merged name callbacks.ResultRunnable).
// Kind 5 hands the value to the receiver.
package callbacks;

import app.measurement.task.EventDatabase;

public final class ResultRunnable implements Runnable {
    public final EventDatabase receiver;
    public final int kind;
    public final Object value;

    public ResultRunnable(EventDatabase receiver, int kind, Object value) {
        this.receiver = receiver;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind != 5) {
            throw new UnsupportedOperationException("ResultRunnable kind " + kind);
        }
        receiver.accept(value);
    }
}
