// Stand-in for Play services' task implementation (invented name tasks.TaskImpl): completes once,
// with a result, an exception or as canceled; every listener runs once after completion.
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    public final Object lock = new Object();
    public boolean complete;
    /**
     * Nothing in this stub sets canceled, while Play services tasks can be canceled.
     */
    public boolean canceled;
    public Exception exception;
    public Object result;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    @Override
    public Task addListener(Executor executor, OnTaskCompleteListener listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(new Object[] {executor, listener});
                return this;
            }
        }
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyListeners();
    }

    /**
     * A null error is stored here, unlike Play services, which throws on null.
     */
    public void setException(Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        ArrayList<Object[]> pending;
        synchronized (lock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : pending) {
            OnTaskCompleteListener listener = (OnTaskCompleteListener) entry[1];
            ((Executor) entry[0]).execute(() -> listener.onComplete(this));
        }
    }
}
