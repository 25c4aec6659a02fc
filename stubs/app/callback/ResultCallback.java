// Stand-in for a callback completing a promise (invented name app.callback.ResultCallback): complete
// fulfils promise with a value; promise.fail fails it.
package app.callback;

import app.concurrent.TaskCompletion;

public class ResultCallback<T> {
    public final TaskCompletion<T> promise = new TaskCompletion<>();

    public void complete(T value) {
        promise.complete(value);
    }
}
