// Stand-in for Play services' TaskCompletionSource with typed results (invented name
// app.concurrent.TaskCompletion): hands on to the tasks stand-in D1.h.
package app.concurrent;

public class TaskCompletion<T> {
    public final D1.h source = new D1.h();

    public void complete(T value) {
        source.setResult(value);
    }

    public void fail(Exception e) {
        source.setException(e);
    }
}
